// Stand-in for the marketing SDK's service (com.ixlera.sdk), written from the SDK's own Retrofit
// calls: it issues and checks client tokens, keeps clients, their devices and their events, and
// answers campaigns, promotions, vouchers and documents from the data file ixlera.json.
// All its routes sit under /ixlera/ (the app's ixlera_base_url setting points there).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import stubs.server.StandInServer.Request;
import stubs.server.StandInServer.Response;

public final class SdkService implements Service {
    static final String P = "/ixlera/";

    private final JsonObject data = StandInServer.data("ixlera.json").getAsJsonObject();
    private final byte[] secret = new byte[32];
    /** Clients by uuid: registration data, devices, activated promotions, vouchers. */
    public final Map<String, JsonObject> clients = new ConcurrentHashMap<>();
    /** Events received, in order. */
    public final List<JsonObject> events = new ArrayList<>();

    public SdkService() {
        new SecureRandom().nextBytes(secret);
    }

    @Override
    public void register(StandInServer s) {
        s.route("POST", P + "sauth/v3/auth/login/client/anonymous", r -> login(body(r), "anonymous_client", "IXLERA"));
        s.route("POST", P + "sauth/v3/auth/login/client", r -> providerLogin(body(r), false));
        s.route("POST", P + "sauth/v3/auth/login/client/conditional", r -> providerLogin(body(r), true));
        s.route("POST", P + "v4/auth/login/client/oauth", r -> login(body(r), "client", "OAUTH"));
        s.route("POST", P + "v4/auth/login/client/facebook", r -> login(body(r), "client", "FACEBOOK"));
        s.route("POST", P + "v4/auth/login/client/oauth/no-registration", r -> registeredLogin(body(r), "OAUTH"));
        s.route("POST", P + "v4/auth/login/client/facebook/no-registration", r -> registeredLogin(body(r), "FACEBOOK"));
        s.route("POST", P + "sauth/v3/auth/refresh/client", this::refresh);
        s.route("GET", P + "v4/server/time", r -> Response.json(200, Map.of("serverTime", iso(new Date()))));
        s.route("POST", P + "v4/clients/registered", this::registerClient);
        s.route("POST", P + "v4/clients/by-uuid/{uuid}/linked-devices", this::linkDevice);
        s.route("GET", P + "v4/my-account/personal-information", r -> withClient(r, c -> {
            JsonObject account = c.deepCopy();
            account.remove("password");
            return Response.json(200, account);
        }));
        s.route("POST", P + "v4/my-account/personal-information", r -> withClient(r, c -> {
            body(r).entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
            return Response.empty(200);
        }));
        s.route("POST", P + "sauth/v2/my-account/delete", this::deleteAccount);
        s.route("POST", P + "v4/events/batch", this::eventsBatch);
        s.route("GET", P + "v4/events", this::clientEvents);
        s.route("GET", P + "campaign-backend/campaign/ANDROID/get-pushes/{uuid}", r -> withToken(r, t -> Response.json(200, data.get("pushes"))));
        s.route("GET", P + "campaign-backend/campaign/ANDROID/get-banners/{uuid}", r -> withToken(r, t -> Response.json(200, data.get("banners"))));
        s.route("GET", P + "campaign-backend/campaign/get-walkthrough/{uuid}", r -> withToken(r, t ->
                data.has("walkthrough") ? Response.json(200, data.get("walkthrough")) : error(404, "no walkthrough")));
        s.route("GET", P + "v4/promotions/promotion/get-for-client", r -> withToken(r, t -> promotions(r, t)));
        s.route("GET", P + "v4/promotions/promotion/get-item-for-client/uuid/{uuid}", r -> withToken(r, t -> promotion(t, "uuid", r.params.get("uuid"))));
        s.route("GET", P + "v4/promotions/promotion/get-item-for-client/code/{code}", r -> withToken(r, t -> promotion(t, "code", r.params.get("code"))));
        s.route("POST", P + "v4/promotions/promotion/activate", r -> withToken(r, t -> activate(t, List.of(body(r)), "ACTIVE")));
        s.route("POST", P + "v4/promotions/promotion/deactivate", r -> withToken(r, t -> activate(t, List.of(body(r)), "INACTIVE")));
        s.route("POST", P + "v4/promotions/promotion/batch-activate", r -> withToken(r, t -> activate(t, list(r), "ACTIVE")));
        s.route("POST", P + "v4/promotions/promotion/batch-deactivate", r -> withToken(r, t -> activate(t, list(r), "INACTIVE")));
        s.route("POST", P + "v4/vouchers/item/get-or-assign", r -> withToken(r, t -> assignVoucher(t, body(r), true)));
        s.route("POST", P + "v4/vouchers/item/assign", r -> withToken(r, t -> assignVoucher(t, body(r), false)));
        s.route("GET", P + "v4/vouchers/item/get-assigned", r -> withToken(r, t -> Response.json(200, Map.of("data", client(t).getAsJsonArray("vouchers")))));
        s.route("GET", P + "schema-service/document/slug/{slug}", r -> withToken(r, t -> {
            JsonObject doc = document(r.params.get("slug"));
            return doc == null ? error(404, "no document") : Response.json(200, doc);
        }));
        s.route("GET", P + "schema-service/document/{type}/{value}", r -> withToken(r, t -> documentsBySchema(r)));
        s.route("GET", P + "schema-service/v2/screenViews/generate", r -> withToken(r, t -> Response.json(200, data.get("screenView"))));
        s.route("POST", P + "schema-service/document/slug/{slug}", r -> withToken(r, t -> recommend(r.params.get("slug"), body(r))));
    }

    // --- tokens --------------------------------------------------------------------------------

    /** A signed token: base64url(header).base64url(claims).base64url(HMAC-SHA256). */
    String issue(String uuid, String realm, String origin, long exp) throws Exception {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", uuid);
        claims.addProperty("rlm", realm);
        claims.addProperty("origin", origin);
        claims.addProperty("exp", exp);
        String unsigned = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64(claims.toString().getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + b64(sign(unsigned));
    }

    /** The claims of a valid, unexpired token from the Authorization header, or null. */
    JsonObject verify(Request r) throws Exception {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        String[] parts = auth.substring(7).split("\\.");
        if (parts.length != 3) return null;
        try {
            if (!java.security.MessageDigest.isEqual(sign(parts[0] + "." + parts[1]), Base64.getUrlDecoder().decode(parts[2]))) return null;
            JsonObject claims = com.google.gson.JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return claims.get("exp").getAsLong() > now() ? claims : null;
        } catch (IllegalArgumentException e) {
            return null; // not base64
        }
    }

    private byte[] sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret, "HmacSHA256"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private Response token(String uuid, String realm, String origin, String customId, boolean conditional) throws Exception {
        long exp = now() + data.get("tokenLifetimeSeconds").getAsLong();
        JsonObject out = new JsonObject();
        out.addProperty("token", issue(uuid, realm, origin, exp));
        out.addProperty("expiration", exp);
        out.addProperty("realm", realm);
        out.addProperty("origin", origin);
        out.addProperty("customId", customId);
        if (conditional) {
            out.addProperty("status", "SUCCESS");
            out.add("conditions", new JsonArray());
        }
        return Response.json(200, out);
    }

    private Response login(JsonObject req, String realm, String origin) throws Exception {
        String uuid = str(req, "uuid");
        if (uuid == null) return error(400, "uuid is required");
        if (realm.equals("client")) {
            if (str(req, "accessToken") == null) return error(400, "accessToken is required");
            client(uuid).addProperty("origin", origin);
        }
        return token(uuid, realm, origin, str(req, "customId"), false);
    }

    /** Sign-in with the service's own account (e-mail and password) or an identity provider's token. */
    private Response providerLogin(JsonObject req, boolean conditional) throws Exception {
        String provider = str(req, "identityProvider");
        String uuid = str(req, "uuid");
        if (uuid == null || provider == null) return error(400, "uuid and identityProvider are required");
        if (provider.equals("ixlera")) {
            JsonObject known = byEmail(str(req, "email"));
            if (known == null || !String.valueOf(str(req, "password")).equals(str(known, "password"))) return error(401, "bad credentials");
            return token(str(known, "uuid"), "client", "IXLERA", str(req, "customId"), conditional);
        }
        if (str(req, "identityProviderToken") == null) return error(401, "identityProviderToken is required");
        String origin = provider.toUpperCase();
        client(uuid).addProperty("origin", origin);
        return token(uuid, "client", origin, str(req, "customId"), conditional);
    }

    private Response registeredLogin(JsonObject req, String origin) throws Exception {
        String uuid = str(req, "uuid");
        if (uuid == null || !clients.containsKey(uuid)) return error(404, "client not registered");
        return login(req, "client", origin);
    }

    private Response refresh(Request r) throws Exception {
        JsonObject claims = verify(r);
        if (claims == null) return error(401, "invalid or expired token");
        return token(str(claims, "sub"), str(claims, "rlm"), str(claims, "origin"), null, false);
    }

    // --- clients and events --------------------------------------------------------------------

    private Response registerClient(Request r) throws Exception {
        JsonObject req = body(r);
        String email = str(req, "email");
        if (email == null || str(req, "password") == null) return error(400, "email and password are required");
        if (byEmail(email) != null) return error(409, "email already registered");
        String uuid = str(req, "uuid") != null ? str(req, "uuid") : java.util.UUID.randomUUID().toString();
        JsonObject c = client(uuid);
        req.entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        c.addProperty("uuid", uuid);
        return Response.empty(200);
    }

    private Response linkDevice(Request r) throws Exception {
        return withToken(r, t -> {
            if (!r.params.get("uuid").equals(str(t, "sub"))) return error(403, "token is not this client's");
            JsonObject device = body(r);
            if (str(device, "registrationId") == null) return error(400, "registrationId is required");
            JsonArray devices = client(t).getAsJsonArray("devices");
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (String.valueOf(str(devices.get(i).getAsJsonObject(), "deviceId")).equals(str(device, "deviceId"))) devices.remove(i);
            }
            devices.add(device);
            return Response.empty(200);
        });
    }

    private Response deleteAccount(Request r) throws Exception {
        return withClient(r, c -> {
            clients.remove(str(c, "uuid"));
            return Response.empty(200);
        });
    }

    /** Stores a batch when every event is valid; otherwise rejects it and names each bad event. */
    private Response eventsBatch(Request r) throws Exception {
        return withToken(r, t -> {
            JsonElement body = r.json();
            if (body == null || !body.isJsonArray()) return error(400, "a list of events is required");
            JsonArray list = body.getAsJsonArray();
            JsonArray causes = new JsonArray();
            for (int i = 0; i < list.size(); i++) {
                JsonObject e = list.get(i).isJsonObject() ? list.get(i).getAsJsonObject() : new JsonObject();
                String missing = str(e, "type") == null ? "type" : str(e, "action") == null ? "action" : str(e, "time") == null ? "time" : null;
                if (missing != null) {
                    JsonObject cause = new JsonObject();
                    cause.addProperty("field", "list[" + i + "]." + missing);
                    cause.addProperty("message", missing + " must not be empty");
                    causes.add(cause);
                }
            }
            if (causes.size() > 0) {
                JsonObject err = new JsonObject();
                err.addProperty("status", 400);
                err.addProperty("error", "Bad Request");
                err.add("errors", causes);
                return Response.json(400, err);
            }
            synchronized (events) {
                for (JsonElement e : list) {
                    e.getAsJsonObject().addProperty("clientUuid", str(t, "sub"));
                    events.add(e.getAsJsonObject());
                }
            }
            return Response.empty(202);
        });
    }

    private Response clientEvents(Request r) throws Exception {
        return withClient(r, c -> {
            String actions = r.query.get("action");
            JsonArray out = new JsonArray();
            synchronized (events) {
                for (JsonObject e : events) {
                    if (!String.valueOf(str(e, "clientUuid")).equals(str(c, "uuid"))) continue;
                    if (actions != null && !List.of(actions.split(",")).contains(str(e, "action"))) continue;
                    out.add(e);
                }
            }
            return Response.json(200, out);
        });
    }

    // --- promotions and vouchers ---------------------------------------------------------------

    /** The shipped promotions with this client's own status, filtered, sorted and paged. */
    private Response promotions(Request r, JsonObject t) {
        List<JsonObject> list = new ArrayList<>();
        List<String> statuses = r.query.containsKey("status") ? List.of(r.query.get("status").split(",")) : null;
        List<String> types = r.query.containsKey("type") ? List.of(r.query.get("type").split(",")) : null;
        for (JsonElement e : data.getAsJsonArray("promotions")) {
            JsonObject p = forClient(t, e.getAsJsonObject());
            if (statuses != null && !statuses.contains(str(p, "status"))) continue;
            if (types != null && !types.contains(str(p, "type"))) continue;
            list.add(p);
        }
        String sort = r.query.get("sort");
        if (sort != null && sort.contains(",")) {
            String key = sort.substring(0, sort.indexOf(','));
            Comparator<JsonObject> byKey = Comparator.comparing(p -> p.has(key) ? p.get(key).getAsString() : "");
            list.sort(sort.endsWith(",desc") ? byKey.reversed() : byKey);
        }
        int limit = Integer.parseInt(r.query.getOrDefault("limit", "100"));
        int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
        int from = Math.min(list.size(), (page - 1) * limit);
        return Response.json(200, Map.of("data", list.subList(from, Math.min(list.size(), from + limit))));
    }

    private Response promotion(JsonObject t, String key, String value) {
        for (JsonElement e : data.getAsJsonArray("promotions")) {
            if (value.equals(str(e.getAsJsonObject(), key))) return Response.json(200, Map.of("data", forClient(t, e.getAsJsonObject())));
        }
        return error(404, "no such promotion");
    }

    private Response activate(JsonObject t, List<JsonObject> identifiers, String status) {
        for (JsonObject id : identifiers) {
            if (promotion(t, str(id, "key"), String.valueOf(str(id, "value"))).status != 200) return error(404, "no such promotion");
        }
        JsonObject states = client(t).getAsJsonObject("promotions");
        for (JsonObject id : identifiers) {
            for (JsonElement e : data.getAsJsonArray("promotions")) {
                if (str(id, "value").equals(str(e.getAsJsonObject(), str(id, "key")))) states.addProperty(str(e.getAsJsonObject(), "uuid"), status);
            }
        }
        return Response.empty(200);
    }

    /** Hands the client a free code of the pool (or, for get-or-assign, the one it already holds). */
    private synchronized Response assignVoucher(JsonObject t, JsonObject req, boolean reuse) {
        String pool = str(req, "poolUuid");
        JsonArray held = client(t).getAsJsonArray("vouchers");
        if (reuse) {
            for (JsonElement v : held) {
                if (String.valueOf(pool).equals(str(v.getAsJsonObject(), "poolUuid"))) return Response.json(200, Map.of("data", v));
            }
        }
        JsonObject pools = data.getAsJsonObject("voucherPools");
        if (pool == null || !pools.has(pool)) return error(404, "no such voucher pool");
        JsonArray codes = pools.getAsJsonArray(pool);
        if (codes.isEmpty()) return error(409, "voucher pool is empty");
        JsonObject voucher = new JsonObject();
        voucher.addProperty("code", codes.remove(0).getAsString());
        voucher.addProperty("poolUuid", pool);
        voucher.addProperty("clientUuid", str(t, "sub"));
        voucher.addProperty("status", "ASSIGNED");
        voucher.addProperty("assignedAt", iso(new Date()));
        held.add(voucher);
        return Response.json(200, Map.of("data", voucher));
    }

    private JsonObject forClient(JsonObject t, JsonObject promotion) {
        JsonObject p = promotion.deepCopy();
        JsonElement state = client(t).getAsJsonObject("promotions").get(str(p, "uuid"));
        if (state != null) p.add("status", state);
        return p;
    }

    // --- documents and recommendations ---------------------------------------------------------

    private JsonObject document(String slug) {
        for (JsonElement e : data.getAsJsonArray("documents")) {
            if (slug.equals(str(e.getAsJsonObject(), "slug"))) return e.getAsJsonObject();
        }
        return null;
    }

    private Response documentsBySchema(Request r) {
        if (!"by-schema".equals(r.params.get("type"))) return error(400, "unknown document type");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("documents")) {
            JsonObject d = e.getAsJsonObject();
            String version = r.query.get("version");
            if (!r.params.get("value").equals(str(d, "schema"))) continue;
            if (version != null && !version.isEmpty() && !version.equals(str(d, "version"))) continue;
            out.add(d);
        }
        return Response.json(200, out);
    }

    /** Items of the recommendation document, without the product asked about and the excluded ones. */
    private Response recommend(String slug, JsonObject req) {
        JsonObject doc = document(slug);
        if (doc == null || !doc.has("items")) return error(404, "no recommendation " + slug);
        String product = str(req, "product:retailer_part_no");
        String excluded = str(req, "itemIdExcluded");
        JsonArray items = new JsonArray();
        for (JsonElement e : doc.getAsJsonArray("items")) {
            String id = str(e.getAsJsonObject(), "itemId");
            if (id.equals(product) || id.equals(excluded)) continue;
            items.add(e);
        }
        JsonObject extras = new JsonObject();
        extras.addProperty("correlationId", java.util.UUID.randomUUID().toString());
        JsonObject recommended = new JsonObject();
        recommended.add("data", items);
        recommended.add("extras", extras);
        JsonObject recommendations = new JsonObject();
        recommendations.add("campaignHash", doc.get("campaignHash"));
        recommendations.add("campaignId", doc.get("campaignId"));
        recommendations.add("recommended", recommended);
        JsonObject content = new JsonObject();
        content.add("name", doc.get("name"));
        content.add("recommendations", recommendations);
        JsonObject out = new JsonObject();
        out.add("content", content);
        out.add("schema", doc.get("schema"));
        out.add("slug", doc.get("slug"));
        out.add("uuid", doc.get("uuid"));
        return Response.json(200, out);
    }

    // --- helpers -------------------------------------------------------------------------------

    interface WithToken {
        Response handle(JsonObject claims) throws Exception;
    }

    private Response withToken(Request r, WithToken handler) throws Exception {
        JsonObject claims = verify(r);
        return claims == null ? error(401, "invalid or expired token") : handler.handle(claims);
    }

    /** For calls on the signed-in client's own account: a client (not anonymous) token. */
    private Response withClient(Request r, WithToken handler) throws Exception {
        return withToken(r, t -> "client".equals(str(t, "rlm")) ? handler.handle(client(t)) : error(403, "sign-in required"));
    }

    private JsonObject client(JsonObject claims) {
        return client(str(claims, "sub"));
    }

    private JsonObject client(String uuid) {
        return clients.computeIfAbsent(uuid, u -> {
            JsonObject c = new JsonObject();
            c.addProperty("uuid", u);
            c.add("devices", new JsonArray());
            c.add("promotions", new JsonObject());
            c.add("vouchers", new JsonArray());
            return c;
        });
    }

    private JsonObject byEmail(String email) {
        for (JsonObject c : clients.values()) {
            if (email != null && email.equals(str(c, "email"))) return c;
        }
        return null;
    }

    private static JsonObject body(Request r) {
        JsonElement e = r.json();
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static List<JsonObject> list(Request r) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = r.json();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(i -> out.add(i.getAsJsonObject()));
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Response error(int status, String message) {
        return Response.json(status, Map.of("status", status, "message", message));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
