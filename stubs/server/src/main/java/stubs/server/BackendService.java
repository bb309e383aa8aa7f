// Stands in for the app's own backend (its API host and its login host): accounts with OAuth-style
// tokens, per-user favourites, likes and followed editors/categories, content read from the
// shipped data file backend.json, contact messages and the consent configuration.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class BackendService implements Service {
    static final String API = "/api/swipeto";
    static final int PAGE_SIZE = 5;

    private final JsonObject seed = StandInServer.data("backend.json").getAsJsonObject();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    final List<Map<String, String>> contactMessages = new ArrayList<>();

    static final class Account {
        final int id;
        String email, password, firstName, lastName, phone, profileImage;
        byte[] photo;
        final Map<String, Set<Integer>> lists = new ConcurrentHashMap<>();
        boolean firstLogin = true;

        Account(int id, String email, String password) {
            this.id = id;
            this.email = email;
            this.password = password;
        }

        Set<Integer> list(String name) {
            return lists.computeIfAbsent(name, k -> new LinkedHashSet<>());
        }
    }

    public BackendService() {
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = add(a.get("email").getAsString(), a.get("password").getAsString());
            account.firstName = a.get("first_name").getAsString();
            account.lastName = a.get("last_name").getAsString();
        }
        // an item's breadcrumbs are its category, wherever the item is answered
        for (JsonElement e : seed.getAsJsonArray("items")) {
            JsonArray breadcrumbs = new JsonArray();
            JsonObject category = find(seed.getAsJsonArray("categories"), str(e.getAsJsonObject(), "category_id"));
            if (category != null) breadcrumbs.add(category);
            e.getAsJsonObject().add("breadcrumbs", breadcrumbs);
        }
    }

    private synchronized Account add(String email, String password) {
        Account account = new Account(accounts.size() + 1, email, password);
        accounts.put(email.toLowerCase(Locale.ROOT), account);
        return account;
    }

    @Override
    public void register(StandInServer s) {
        // login host
        s.route("POST", "/sess/oauth/oauth/token.php", this::token);
        s.route("POST", "/sess/oauth/oauth/revoke.php", r -> {
            Account account = account(r);
            if (account == null) return unauthorized();
            accessTokens.values().removeIf(a -> a == account);
            refreshTokens.values().removeIf(a -> a == account);
            return StandInServer.Response.json(200, Map.of("status", true));
        });
        // content
        s.route("GET", API + "/block/list", r -> {
            String category = r.query.get("category_id");
            // the home page lists every block but a category page's own ones ("home": false)
            JsonArray home = new JsonArray();
            for (JsonElement b : blocks()) if (!"false".equals(str(b.getAsJsonObject(), "home"))) home.add(b);
            return list(category == null || category.isEmpty() ? home : filter(blocks(), "category_id", category), r);
        });
        s.route("GET", API + "/block", r -> item(find(blocks(), r.query.get("id"))));
        s.route("GET", API + "/block/items", r -> {
            JsonObject block = find(blocks(), r.query.get("id"));
            return block == null ? notFound() : list(block.getAsJsonArray("items"), r);
        });
        s.route("GET", API + "/partial/see-more", r -> {
            JsonObject block = find(blocks(), r.query.get("id"));
            if (block != null) return page(block.getAsJsonArray("items"), r, intOr(r.query.get("limit"), PAGE_SIZE));
            // an item's "see more": the other items of its category
            JsonObject item = find(seed.getAsJsonArray("items"), r.query.get("id"));
            return item == null ? notFound() : page(items(i -> i != item && str(i, "category_id").equals(str(item, "category_id"))),
                    r, intOr(r.query.get("limit"), PAGE_SIZE));
        });
        s.route("GET", API + "/category/list", r -> list(seed.getAsJsonArray("categories"), r));
        s.route("GET", API + "/category", r -> item(find(seed.getAsJsonArray("categories"), r.query.get("id"))));
        for (String type : new String[] {"news", "audio", "video"}) {
            // the items' own type names, as the app reads them
            String itemType = type.equals("audio") ? "AUDIO_S" : type.toUpperCase(Locale.ROOT);
            s.route("GET", API + "/" + type + "/list", r -> list(items(i -> itemType.equals(str(i, "type"))
                    && matches(i, "category_id", r.query.get("id")) && matches(i, "editor_id", r.query.get("editor_id"))), r));
            s.route("GET", API + "/" + type, r -> item(withEditor(withWebView(find(items(i -> itemType.equals(str(i, "type"))), r.query.get("id")), r))));
        }
        s.route("GET", "/tokenizer", r -> material(find(items(i -> "VIDEO".equals(str(i, "type"))), r.query.get("id")), r));
        s.route("GET", "/media/audio/{id}.mp3", r -> silentMp3(find(items(i -> "AUDIO_S".equals(str(i, "type"))), r.params.get("id"))));
        // read as GET and as POST (followed editors), the ids in the query either way
        for (String method : new String[] {"GET", "POST"}) s.route(method, API + "/list-by-ids", r -> {
            JsonArray found = new JsonArray();
            for (String id : r.query.getOrDefault("ids", "").split(",")) {
                JsonObject o = find(seed.getAsJsonArray("items"), id);
                if (o == null) o = find(seed.getAsJsonArray("categories"), id);
                if (o == null) o = withStatistics(find(seed.getAsJsonArray("editors"), id));
                if (o != null) found.add(o);
            }
            return list(found, r);
        });
        s.route("GET", API + "/search", r -> {
            String q = r.query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            String type = r.query.get("type");
            return list(items(i -> str(i, "title").toLowerCase(Locale.ROOT).contains(q) && (type == null || type.equalsIgnoreCase(str(i, "type")))), r);
        });
        s.route("GET", API + "/image-gallery", r -> item(find(seed.getAsJsonArray("galleries"), r.query.get("id"))));
        s.route("GET", API + "/editor", r -> item(withStatistics(find(seed.getAsJsonArray("editors"), r.query.get("id")))));
        s.route("GET", API + "/editor/list", r -> {
            JsonArray editors = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("editors")) editors.add(withStatistics(e.getAsJsonObject()));
            return list(editors, r);
        });
        s.route("GET", API + "/page/{name}", r -> item(seed.getAsJsonObject("pages").getAsJsonObject(r.params.get("name"))));
        s.route("POST", API + "/contact/send", r -> {
            Map<String, String> message = fields(r);
            // the app's contact model: field errors under data.fields, an accepted form as an empty data array
            Map<String, List<String>> errors = new HashMap<>();
            for (String name : List.of("email", "message")) {
                if (message.getOrDefault(name, "").isEmpty()) errors.put(name, List.of("This field is required"));
            }
            if (!errors.isEmpty()) return StandInServer.Response.json(200, Map.of("data", Map.of("fields", errors)));
            synchronized (contactMessages) {
                contactMessages.add(message);
            }
            return StandInServer.Response.json(200, Map.of("data", List.of()));
        });
        s.route("GET", "/shared/consent_api.php", r -> {
            JsonObject consent = seed.getAsJsonObject("consent");
            if (!"getConfiguration".equals(r.query.get("consent"))) return StandInServer.Response.json(200, consent.get("vendorListVersion"));
            // the consent page's address is on this server
            JsonArray configuration = consent.getAsJsonArray("configuration").deepCopy();
            for (JsonElement e : configuration) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("text", "http://" + r.header("Host") + c.get("text").getAsString());
            }
            return StandInServer.Response.json(200, configuration);
        });
        // accounts
        s.route("POST", API + "/account/register", r -> {
            Map<String, String> f = fields(r);
            String email = f.getOrDefault("email", "");
            String password = f.getOrDefault("password", "");
            Map<String, List<String>> errors = new HashMap<>();
            if (!email.contains("@")) errors.put("email", List.of("Invalid e-mail address"));
            else if (accounts.containsKey(email.toLowerCase(Locale.ROOT))) errors.put("email", List.of("The e-mail address is taken"));
            if (password.length() < 6) errors.put("password", List.of("The password is too short"));
            else if (!password.equals(f.getOrDefault("password_repeat", password))) errors.put("password_repeat", List.of("The passwords differ"));
            if (!errors.isEmpty()) return StandInServer.Response.json(200, Map.of("status", 400, "data", Map.of("fields", errors)));
            add(email, password);
            return StandInServer.Response.json(200, Map.of("status", 200));
        });
        s.route("POST", API + "/account/firebase/register", r -> {
            Account account = providerAccount(fields(r).getOrDefault("idToken", ""), true);
            return StandInServer.Response.json(200, account == null ? Map.of("error", "invalid id token") : Map.of());
        });
        s.route("GET", API + "/account/user-application-data", r -> withAccount(r, a -> userData(a)));
        s.route("POST", API + "/account/user-application-data", r -> withAccount(r, a -> userData(a)));
        for (String[] l : new String[][] {{"favourite", "favourities"}, {"like", "likes"},
                {"observed-editor", "observed_editors"}, {"observed-category", "observed_categories"}}) {
            for (String op : new String[] {"add", "remove"}) {
                s.route("GET", API + "/account/user-application-data/" + l[0] + "-" + op, r -> changeList(r, l[1], op));
                s.route("POST", API + "/account/user-application-data/" + l[0] + "-" + op, r -> changeList(r, l[1], op));
            }
        }
        s.route("GET", API + "/account/details", r -> withAccount(r, this::details));
        // the app sends the fields as query parameters without a body, so as a GET
        for (String method : List.of("GET", "POST")) {
            s.route(method, API + "/account/update", r -> withAccount(r, a -> {
                Map<String, String> f = fields(r);
                if (f.containsKey("first_name")) a.firstName = f.get("first_name");
                if (f.containsKey("last_name")) a.lastName = f.get("last_name");
                if (f.containsKey("phone")) a.phone = f.get("phone");
                return StandInServer.Response.json(200, Map.of("status", 200, "data", Map.of()));
            }));
        }
        // a reset link is "sent" only for a known address
        s.route("POST", API + "/account/password-reset", r -> {
            String email = fields(r).getOrDefault("email", "");
            if (!accounts.containsKey(email.toLowerCase(Locale.ROOT))) {
                return StandInServer.Response.json(200, Map.of("status", 400, "data", Map.of("fields", Map.of("email", List.of("No account with this e-mail")))));
            }
            return StandInServer.Response.json(200, Map.of("status", 200, "data", List.of()));
        });
        // the profile photo comes as the multipart part "profile_image"; the account then shows its address,
        // where the photo is served
        s.route("POST", API + "/account/upload-profile-image", r -> withAccount(r, a -> {
            byte[] photo = part(r, "profile_image");
            if (photo == null) {
                return StandInServer.Response.json(200, Map.of("error", Map.of("code", 400, "message", "No image"),
                        "data", Map.of("fields", Map.of("profile_image", List.of("No image")))));
            }
            a.photo = photo;
            a.profileImage = "http://" + r.header("Host") + "/img/profile/" + a.id + ".png";
            return StandInServer.Response.json(200, Map.of("status", 200));
        }));
        s.route("GET", "/img/profile/{id}.png", r -> accounts.values().stream()
                .filter(a -> String.valueOf(a.id).equals(r.params.get("id")) && a.photo != null).findFirst()
                .map(a -> new StandInServer.Response(200, "image/png", a.photo)).orElse(StandInServer.Response.empty(404)));
        s.route("POST", API + "/account/change-email", r -> withAccount(r, a -> {
            String email = fields(r).getOrDefault("email", "");
            if (!email.contains("@") || accounts.containsKey(email.toLowerCase(Locale.ROOT))) {
                return StandInServer.Response.json(200, Map.of("status", 400, "data", Map.of("fields", Map.of("email", List.of("Invalid or taken e-mail address")))));
            }
            accounts.remove(a.email.toLowerCase(Locale.ROOT));
            a.email = email;
            accounts.put(email.toLowerCase(Locale.ROOT), a);
            return StandInServer.Response.json(200, Map.of("status", 200, "data", Map.of("form", Map.of("info", List.of("The e-mail address was changed")))));
        }));
        s.route("POST", API + "/account/change-password", r -> withAccount(r, a -> {
            Map<String, String> f = fields(r);
            String password = f.getOrDefault("password", "");
            if (!a.password.equals(f.get("password_current"))) {
                return StandInServer.Response.json(200, Map.of("status", 400, "data", Map.of("fields", Map.of("password_current", List.of("Wrong password")))));
            }
            if (password.length() < 6 || !password.equals(f.getOrDefault("password_repeat", password))) {
                return StandInServer.Response.json(200, Map.of("status", 400, "data", Map.of("fields", Map.of("password", List.of("Invalid new password")))));
            }
            a.password = password;
            return StandInServer.Response.json(200, Map.of("status", 200, "data", Map.of("form", Map.of("info", List.of("The password was changed")))));
        }));
        s.route("POST", API + "/account/delete", r -> withAccount(r, a -> {
            if (!a.password.equals(fields(r).get("password"))) {
                return StandInServer.Response.json(200, Map.of("error", Map.of("code", 403, "message", "Wrong password"),
                        "data", Map.of("fields", Map.of("password", List.of("Wrong password")))));
            }
            accounts.remove(a.email.toLowerCase(Locale.ROOT));
            accessTokens.values().removeIf(x -> x == a);
            refreshTokens.values().removeIf(x -> x == a);
            return StandInServer.Response.json(200, Map.of("data", Map.of("deleted", true)));
        }));
    }

    private interface Handler {
        StandInServer.Response handle(Account account) throws Exception;
    }

    private StandInServer.Response token(StandInServer.Request r) {
        Map<String, String> f = fields(r);
        Account account = null;
        switch (f.getOrDefault("grant_type", "")) {
            case "password":
                Account a = accounts.get(f.getOrDefault("username", "").toLowerCase(Locale.ROOT));
                if (a != null && a.password.equals(f.get("password"))) account = a;
                break;
            case "refresh_token":
                account = refreshTokens.remove(f.getOrDefault("refresh_token", ""));
                break;
            case "id_token":
                account = providerAccount(f.getOrDefault("id_token", ""), false);
                // a sign-in provider's account the backend does not know yet is refused until it registers
                if (account == null) return StandInServer.Response.json(401, Map.of("error", "unauthorized", "message", "No account for this sign-in"));
                break;
            default:
                return StandInServer.Response.json(200, Map.of("error", "unsupported_grant_type", "message", "Unsupported grant type"));
        }
        if (account == null) {
            return StandInServer.Response.json(200, Map.of("error", "invalid_grant", "message", "Wrong e-mail address or password"));
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, account);
        refreshTokens.put(refresh, account);
        return StandInServer.Response.json(200, Map.of("access_token", access, "refresh_token", refresh, "token_type", "Bearer"));
    }

    /** The account of a sign-in provider's id token "<provider>:<subject>"; a new subject opens one when [open]. */
    private synchronized Account providerAccount(String idToken, boolean open) {
        String[] token = idToken.split(":", 2);
        if (token.length < 2 || token[1].isEmpty()) return null;
        String email = token[1].contains("@") ? token[1] : token[1] + "@" + token[0];
        Account account = accounts.get(email.toLowerCase(Locale.ROOT));
        return account != null || !open ? account : add(email, UUID.randomUUID().toString());
    }

    private Account account(StandInServer.Request r) {
        String token = r.header("Access-Token");
        return token == null ? null : accessTokens.get(token);
    }

    private StandInServer.Response withAccount(StandInServer.Request r, Handler handler) throws Exception {
        Account account = account(r);
        return account == null ? unauthorized() : handler.handle(account);
    }

    private StandInServer.Response changeList(StandInServer.Request r, String list, String op) throws Exception {
        return withAccount(r, a -> {
            Integer id = intOr(fields(r).get("id"), -1);
            if (id < 0) return StandInServer.Response.json(200, Map.of("error", Map.of("message", "id is required")));
            if (op.equals("add")) a.list(list).add(id);
            else a.list(list).remove(id);
            return StandInServer.Response.json(200, Map.of("data", JsonNull.INSTANCE));
        });
    }

    private StandInServer.Response userData(Account a) {
        Map<String, Object> data = new HashMap<>();
        for (String l : new String[] {"favourities", "likes", "observed_editors", "observed_categories"}) data.put(l, a.list(l));
        data.put("is_first_login", a.firstLogin);
        a.firstLogin = false;
        return StandInServer.Response.json(200, Map.of("data", data));
    }

    private StandInServer.Response details(Account a) {
        Map<String, Object> data = new HashMap<>();
        data.put("_id", a.id);
        data.put("email", a.email);
        data.put("first_name", a.firstName == null ? "" : a.firstName);
        data.put("last_name", a.lastName == null ? "" : a.lastName);
        data.put("phone", a.phone == null ? "" : a.phone);
        if (a.profileImage != null) data.put("profile_image", Map.of("url", a.profileImage));
        return StandInServer.Response.json(200, Map.of("data", data));
    }

    /** The bytes of a multipart form's part, or null when the form has none of that name. */
    static byte[] part(StandInServer.Request r, String name) {
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String boundary = "\r\n--" + String.valueOf(r.header("Content-Type")).replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        int at = Math.max(body.indexOf("name=\"" + name + "\""), body.indexOf("name=" + name + ";"));
        int start = at < 0 ? -1 : body.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : body.indexOf(boundary, start);
        return end < 0 ? null : java.util.Arrays.copyOfRange(r.body, start + 4, end);
    }

    /** Query parameters, then the fields of a form or JSON body. */
    static Map<String, String> fields(StandInServer.Request r) {
        Map<String, String> f = new HashMap<>(r.query);
        JsonElement json = r.json();
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                f.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (!r.text().isEmpty()) {
            for (String pair : r.text().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return f;
    }

    /** Blocks with their items filled in. */
    private JsonArray blocks() {
        JsonArray blocks = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("blocks")) {
            JsonObject block = e.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            boolean ofBlocks = "BLOCK-OF-BLOCKS".equals(str(block, "type"));
            if ("BLOCK-LATEST".equals(str(block, "type"))) {
                // a latest block holds its category's items, newest first
                List<JsonElement> latest = items(i -> str(i, "category_id").equals(str(block, "category_id"))).asList();
                latest.sort(Comparator.comparingLong(i -> -i.getAsJsonObject().get("release_date").getAsLong()));
                block.add("items", new JsonArray());
                for (JsonElement i : latest) block.getAsJsonArray("items").add(i.getAsJsonObject().get("_id"));
            }
            for (JsonElement id : block.getAsJsonArray("items")) {
                // a block of blocks holds the blocks its ids name (without their items)
                JsonObject found = find(seed.getAsJsonArray(ofBlocks ? "blocks" : "items"), id.getAsString());
                if (ofBlocks && found != null) (found = found.deepCopy()).remove("items");
                items.add(found);
            }
            block.add("items", items);
            blocks.add(block);
        }
        return blocks;
    }

    private JsonArray items(Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("items")) if (test.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static JsonArray filter(JsonArray all, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) if (matches(e.getAsJsonObject(), field, value)) out.add(e);
        return out;
    }

    private static boolean matches(JsonObject o, String field, String value) {
        return value == null || value.isEmpty() || value.equals(str(o, field));
    }

    private static JsonObject find(JsonArray all, String id) {
        for (JsonElement e : all) if (String.valueOf(id).equals(str(e.getAsJsonObject(), "_id"))) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** An item's details name its editor in full, as the details screens read it. */
    private JsonObject withEditor(JsonObject details) {
        JsonObject editor = details == null ? null : withStatistics(find(seed.getAsJsonArray("editors"), str(details, "editor_id")));
        if (editor != null) details.add("editor", editor);
        return details;
    }

    /** An editor with its statistics: its items, their likes and comments, and the accounts that follow it. */
    private JsonObject withStatistics(JsonObject editor) {
        if (editor == null) return null;
        int articles = 0, likes = 0, comments = 0;
        for (JsonElement e : items(i -> str(i, "editor_id").equals(str(editor, "_id")))) {
            JsonObject counts = e.getAsJsonObject().getAsJsonObject("statistics");
            articles++;
            likes += counts == null ? 0 : intOr(str(counts, "likes_count"), 0);
            comments += counts == null ? 0 : intOr(str(counts, "comments_count"), 0);
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("articles_count", articles);
        statistics.addProperty("observers_count", accounts.values().stream()
                .filter(a -> a.list("observed_editors").contains(intOr(str(editor, "_id"), -1))).count());
        statistics.addProperty("articles_likes_count", likes);
        statistics.addProperty("articles_comments_count", comments);
        JsonObject out = editor.deepCopy();
        out.add("statistics", statistics);
        return out;
    }

    /** A details answer carries the address of the item's web page on this server. */
    private static JsonObject withWebView(JsonObject item, StandInServer.Request r) {
        if (item == null) return null;
        JsonObject details = item.deepCopy();
        details.addProperty("webview_url", "http://" + r.header("Host") + "/webview" + str(item, "url"));
        if ("VIDEO".equals(str(item, "type"))) {
            // where the player gets the video's stream sources (the tokenizer, on this server)
            JsonObject videoData = new JsonObject();
            videoData.addProperty("tokenizer_url", "http://" + r.header("Host") + "/tokenizer?id=" + str(item, "_id"));
            videoData.add("vast_url", JsonNull.INSTANCE);
            details.add("video_data", videoData);
        }
        if (details.has("audio_data")) {
            details.getAsJsonObject("audio_data").addProperty("url", "http://" + r.header("Host") + str(item.getAsJsonObject("audio_data"), "url"));
        }
        return details;
    }

    /** The stream material of a video: one MP4 source on this server, named by the video's id. */
    private static StandInServer.Response material(JsonObject video, StandInServer.Request r) {
        if (video == null) return notFound();
        JsonObject format = new JsonObject();
        format.addProperty("mimeType", "video/mp4");
        format.addProperty("totalBitrate", 1_000_000);
        format.addProperty("videoBitrate", 900_000);
        format.addProperty("audioBitrate", 100_000);
        format.addProperty("adaptive", false);
        format.addProperty("url", "http://" + r.header("Host") + "/media/" + str(video, "_id") + ".mp4");
        format.addProperty("downloadable", false);
        JsonArray formats = new JsonArray();
        formats.add(format);
        JsonObject m = new JsonObject();
        m.addProperty("url", str(video, "url"));
        m.addProperty("status", "OK");
        m.addProperty("videoId", video.get("_id").getAsInt());
        m.addProperty("platform", "ANDROID");
        m.addProperty("userIp", "127.0.0.1");
        m.addProperty("adaptive", false);
        m.addProperty("live", false);
        m.addProperty("title", str(video, "title"));
        m.addProperty("duration", video.get("duration").getAsLong());
        m.addProperty("countryIsDefault", true);
        m.addProperty("mimeType", "video/mp4");
        m.addProperty("ads_enabled", false);
        m.addProperty("distribution_model", "FREE");
        m.add("formats", formats);
        m.addProperty("$token", UUID.randomUUID().toString());
        return StandInServer.Response.json(200, m);
    }

    private static StandInServer.Response item(JsonObject data) {
        if (data == null) return notFound();
        JsonObject body = new JsonObject();
        body.add("error", JsonNull.INSTANCE);
        body.add("data", data);
        return StandInServer.Response.json(200, body);
    }

    /** A page (1-based "page" parameter; one that is no number fails) of PAGE_SIZE entries, with the total count. */
    private static StandInServer.Response list(JsonArray all, StandInServer.Request r) {
        return page(all, r, PAGE_SIZE);
    }

    private static StandInServer.Response page(JsonArray all, StandInServer.Request r, int size) {
        String pageParam = r.query.get("page");
        int page = pageParam == null ? 1 : Math.max(1, Integer.parseInt(pageParam));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(all.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("total_count", all.size());
        data.add("items", items);
        JsonObject body = new JsonObject();
        body.add("error", JsonNull.INSTANCE);
        body.add("data", data);
        return StandInServer.Response.json(200, body);
    }

    /** An audio item's file: silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz) for its duration. */
    private static StandInServer.Response silentMp3(JsonObject audio) {
        if (audio == null) return notFound();
        int frameSize = 417;
        int frames = (int) (audio.get("duration").getAsLong() * 44100 / 1152);
        byte[] body = new byte[frames * frameSize];
        for (int f = 0; f < frames; f++) {
            body[f * frameSize] = (byte) 0xFF;
            body[f * frameSize + 1] = (byte) 0xFB;
            body[f * frameSize + 2] = (byte) 0x90;
            body[f * frameSize + 3] = (byte) 0x00;
        }
        return new StandInServer.Response(200, "audio/mpeg", body);
    }

    private static StandInServer.Response notFound() {
        return StandInServer.Response.json(404, Map.of("error", "not found"));
    }

    private static StandInServer.Response unauthorized() {
        return StandInServer.Response.json(401, Map.of("error", "invalid_token"));
    }
}
