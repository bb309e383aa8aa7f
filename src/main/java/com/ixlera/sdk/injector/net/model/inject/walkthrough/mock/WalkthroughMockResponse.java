/*
 * Produces a fixed walkthrough by parsing an inline JSON document with Gson into a
 * WalkthroughResponse, and offers the same result wrapped in an RxJava Observable for callers that
 * consume responses as streams. getObservableMockResponse calls getMockResponse, which does all
 * the work. Nothing is shared between calls, so each call parses the text again and returns a new
 * object with its own empty page cache.
 */
package com.ixlera.sdk.injector.net.model.inject.walkthrough.mock;

import com.ixlera.sdk.core.utils.Iso8601DateAdapter;
import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;

import java.util.Date;

import io.reactivex.Observable;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

/**
 * Only static methods and no state, so calls can be made in any order.
 */
public class WalkthroughMockResponse {

    /**
     * WalkthroughResponse has no no-argument constructor, so Gson allocates it without running the
     * Parcel constructor. Fields absent from the JSON keep their defaults, null or false, and the
     * transient pageItems stays null until getPages builds it.
     */
    public static WalkthroughResponse getMockResponse() {


        // The builder sets a date format and an ISO 8601 adapter for Date values and keeps Java
        // field names unchanged where no SerializedName is given. It also turns on lenient
        // parsing, so Gson accepts some JSON that strict mode would reject. The literal describes
        // a looping walkthrough with visible indicators and a campaign with variant_id 99. It has
        // five pages in array order, with indexes -5, -4, 5, 6 and 7: one image_as_background,
        // three image_with_text_atop and one image_with_text_below. netPages keeps that array
        // order.
        WalkthroughResponse response = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .registerTypeAdapter(Date.class, new Iso8601DateAdapter())
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .setLenient()
                .create()
                .fromJson(
                        "{\n" +
                                "  \"id\": \"some_id2\",\n" +
                                "  \"type\": \"walkthrough\",\n" +
                                "  \"is_loop_enabled\": true,\n" +
                                "  \"are_indicators_visible\": true,\n" +
                                "  \"campaign\": {\n" +
                                "    \"variant_id\": 99,\n" +
                                "    \"hash_id\": \"some_hash\",\n" +
                                "    \"title\": \"title\",\n" +
                                "    \"type\": \"type\"\n" +
                                "  },\n" +
                                "  \"pages\": [\n" +
                                "    {\n" +
                                "      \"index\": -5,\n" +
                                "      \"type\": \"image_as_background\",\n" +
                                "      \"background\": {\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"alpha\": 0.9\n" +
                                "      },\n" +
                                "      \"image\": {\n" +
                                "        \"url\": \"https://www.hdwallback.net/wp-content/uploads/2017/11/4k-Nature-Wallpaper-dog-images-2048x2048.jpg\"\n" +
                                "      },\n" +
                                "      \"button\": {\n" +
                                "        \"is_enabled\": true,\n" +
                                "        \"text\": \"Sample text1\",\n" +
                                "        \"text_color\": \"#ffffff\",\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"corner_radius\": 20\n" +
                                "      },\n" +
                                "      \"close_button\": {\n" +
                                "        \"is_enabled\": true,\n" +
                                "        \"alignment\": \"left | right\"\n" +
                                "      },\n" +
                                "      \"action\": {\n" +
                                "        \"type\": \"OPEN_URL\",\n" +
                                "        \"item\": \"http://wp.pl/\"\n" +
                                "      }\n" +
                                "    },\n" +
                                "    {\n" +
                                "      \"index\": -4,\n" +
                                "      \"type\": \"image_with_text_atop\",\n" +
                                "      \"background\": {\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"alpha\": 0.9\n" +
                                "      },\n" +
                                "      \"image\": {\n" +
                                "        \"url\": \"https://wallpaper.wiki/wp-content/uploads/2017/04/wallpaper.wiki-Funny-ipad-images-2048x2048-PIC-WPD0012184.jpg\"\n" +
                                "      },\n" +
                                "      \"header\": {\n" +
                                "        \"text\": \"Sample text\",\n" +
                                "        \"alpha\": 0.4,\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"size\": 18\n" +
                                "      },\n" +
                                "      \"description\": {\n" +
                                "        \"text\": \"Sample text\",\n" +
                                "        \"alpha\": 1,\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"size\": 21\n" +
                                "      },\n" +
                                "      \"button\": {\n" +
                                "        \"is_enabled\": true,\n" +
                                "        \"text\": \"Sample text2\",\n" +
                                "        \"text_color\": \"#ffffff\",\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"corner_radius\": 20\n" +
                                "      },\n" +
                                "      \"close_button\": {\n" +
                                "        \"is_enabled\": true,\n" +
                                "        \"alignment\": \"left | right\"\n" +
                                "      },\n" +
                                "      \"action\": {\n" +
                                "        \"type\": \"url | deep_link\",\n" +
                                "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
                                "      }\n" +
                                "    },\n" +
                                "    {\n" +
                                "      \"index\": 5,\n" +
                                "      \"type\": \"image_with_text_atop\",\n" +
                                "      \"background\": {\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"alpha\": 0.9\n" +
                                "      },\n" +
                                "      \"image\": {\n" +
                                "        \"url\": \"https://cdn.hasselblad.com/ac37ce86f144e6bd4c4dede9eece3c6df3c1ea97_sam-example-h6d-50c-sample1.jpg\"\n" +
                                "      },\n" +
                                "      \"header\": {\n" +
                                "        \"text\": \"Sample text\",\n" +
                                "        \"alpha\": 0.4,\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"size\": 18\n" +
                                "      },\n" +
                                "      \"description\": {\n" +
                                "        \"text\": \"Sample text3\",\n" +
                                "        \"alpha\": 1,\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"size\": 21\n" +
                                "      },\n" +
                                "      \"button\": {\n" +
                                "        \"is_enabled\": true,\n" +
                                "        \"text\": \"Sample text2\",\n" +
                                "        \"text_color\": \"#ffffff\",\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"corner_radius\": 20\n" +
                                "      },\n" +
                                "      \"close_button\": {\n" +
                                "        \"is_enabled\": true,\n" +
                                "        \"alignment\": \"left | right\"\n" +
                                "      },\n" +
                                "      \"action\": {\n" +
                                "        \"type\": \"url | deep_link\",\n" +
                                "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
                                "      }\n" +
                                "    },\n" +
                                "    {\n" +
                                "      \"index\": 6,\n" +
                                "      \"type\": \"image_with_text_atop\",\n" +
                                "      \"background\": {\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"alpha\": 0.9\n" +
                                "      },\n" +
                                "      \"image\": {\n" +
                                "        \"url\": \"https://wallpaper.wiki/wp-content/uploads/2017/05/wallpaper.wiki-All-New-HD-Images-Free-Download-PIC-WPE0013042.jpg\"\n" +
                                "      },\n" +
                                "      \"header\": {\n" +
                                "        \"text\": \"Sample text\",\n" +
                                "        \"alpha\": 0.4,\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"size\": 18\n" +
                                "      },\n" +
                                "      \"description\": {\n" +
                                "        \"text\": \"Sample text3\",\n" +
                                "        \"alpha\": 1,\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"size\": 21\n" +
                                "      },\n" +
                                "      \"button\": {\n" +
                                "        \"is_enabled\": true,\n" +
                                "        \"text\": \"Sample text2\",\n" +
                                "        \"text_color\": \"#ffffff\",\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"corner_radius\": 20\n" +
                                "      },\n" +
                                "      \"close_button\": {\n" +
                                "        \"is_enabled\": true,\n" +
                                "        \"alignment\": \"left | right\"\n" +
                                "      },\n" +
                                "      \"action\": {\n" +
                                "        \"type\": \"url | deep_link\",\n" +
                                "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
                                "      }\n" +
                                "    },\n" +
                                "    {\n" +
                                "      \"index\": 7,\n" +
                                "      \"type\": \"image_with_text_below\",\n" +
                                "      \"background\": {\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"alpha\": 0.9\n" +
                                "      },\n" +
                                "      \"image\": {\n" +
                                "        \"url\": \"https://cdn101.picsart.com/208858007001202.jpg?r1024x1024\"\n" +
                                "      },\n" +
                                "      \"header\": {\n" +
                                "        \"text\": \"Sample text\",\n" +
                                "        \"alpha\": 0.4,\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"size\": 18\n" +
                                "      },\n" +
                                "      \"description\": {\n" +
                                "        \"text\": \"Sample text\",\n" +
                                "        \"alpha\": 1,\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"size\": 21\n" +
                                "      },\n" +
                                "      \"button\": {\n" +
                                "        \"is_enabled\": true,\n" +
                                "        \"text\": \"Sample text3\",\n" +
                                "        \"text_color\": \"#ffffff\",\n" +
                                "        \"color\": \"#123456\",\n" +
                                "        \"corner_radius\": 20\n" +
                                "      },\n" +
                                "      \"close_button\": {\n" +
                                "        \"is_enabled\": true,\n" +
                                "        \"alignment\": \"left | right\"\n" +
                                "      },\n" +
                                "      \"action\": {\n" +
                                "        \"type\": \"url | deep_link\",\n" +
                                "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
                                "      }\n" +
                                "    }\n" +
                                "  ]\n" +
                                "}",
                        WalkthroughResponse.class);

        // Gson returns null only for a null or empty input, so with this fixed text a malformed
        // edit surfaces as an unchecked exception from fromJson rather than as a null result.
        return response;
    }

    /**
     * A parse exception is thrown straight to the caller instead of arriving as an Observable
     * error, because getMockResponse runs before the Observable exists.
     */
    public static Observable<WalkthroughResponse> getObservableMockResponse() {
        // Observable.just takes an already built value, so parsing happens when this method is
        // called, not when a subscriber arrives. Every subscriber then receives that same
        // instance, followed by completion.
        return Observable.just(getMockResponse());
    }
}
