/*
 * Builds sample push data maps for trying out the display paths, one map per content type: banner,
 * customizable banner, full-screen screen and message. Every map carries the same issuer and
 * message type, a content-type value, and a JSON string under the content key. All keys are the
 * hyphenated names from Key. The full-screen and message variants splice their arguments straight
 * into the JSON text, so a caller can vary those fields without editing the string.
 */
package com.ixlera.sdk.injector.net.model.push.model.mock;

import java.util.HashMap;
import java.util.Map;

public class IxleraPushMock {

    /**
     * These are the map keys as they arrive in push data (hyphenated), unlike the camelCase names
     * that IxleraData reads from JSON.
     */
    public interface Key {
        String ISSUER = "issuer";
        String MESSAGE_TYPE = "message-type";
        String CONTENT_TYPE = "content-type";
        String CONTENT = "content";
    }
    
    public static Map<String, String> getBanner(){

        Map<String, String> data = new HashMap<>();

        data.put(Key.ISSUER, "Ixlera");
        data.put(Key.MESSAGE_TYPE, "dynamic-content");
        data.put(Key.CONTENT_TYPE, "banner");
        data.put(Key.CONTENT, " {" +
                "    \"image\": {" +
                "        \"url\": \"http://images.example/banner.jpg\"" +
                "      }," +
                "      \"url\": \"https://shop.example/\" }");

        return data;

    }

    public static Map<String, String> getCustomizableBanner(){

        Map<String, String> data = new HashMap<>();

        data.put(Key.ISSUER, "Ixlera");
        data.put(Key.MESSAGE_TYPE, "dynamic-content");
        data.put(Key.CONTENT_TYPE, "customizable-banner");
        data.put(Key.CONTENT, "" +
                "{" +
                "    \"image\": {" +
                "        \"url\": \"http://images.example/banner.jpg\"" +
                "      }," +
                "    \"content\": {" +
                "        \"text\": \"One line of text\"" +
                "      }," +
                "    \"url\": \"https://shop.example/\"" +
                "}");

        return data;

    }

    /**
     * manuallyCloseable goes in through Boolean.toString as a bare JSON literal, and
     * autoCloseTimeout is appended as a bare number. For example, false and 5000 give
     * "manuallyCloseable": false and "autoCloseTimeout": 5000, so the content stays valid JSON.
     */
    public static Map<String, String> getFullscreenMessage(boolean manuallyCloseable, long autoCloseTimeout){

        Map<String, String> data = new HashMap<>();

        data.put(Key.ISSUER, "Ixlera");
        data.put(Key.MESSAGE_TYPE, "dynamic-content");
        data.put(Key.CONTENT_TYPE, "screen");
        data.put(Key.CONTENT, "" +
                "{" +
                "  \"image\": {" +
                "      \"url\": \"http://media.example/fullscreen.png\"" +
                "  }," +
                "  \"url\": \"https://shop.example/\"," +
                "  \"manuallyCloseable\": " + Boolean.toString(manuallyCloseable) + "," +
                "  \"autoCloseTimeout\": " + autoCloseTimeout +
                "}");

        return data;

    }

    /**
     * closeable becomes an unquoted JSON boolean. For example, true gives "closeable": true,
     * placed as the last field before the closing brace.
     */
    public static Map<String, String> getMessage(boolean closeable){

        Map<String, String> data = new HashMap<>();

        data.put(Key.ISSUER, "Ixlera");
        data.put(Key.MESSAGE_TYPE, "dynamic-content");
        data.put(Key.CONTENT_TYPE, "message");
        data.put(Key.CONTENT, "" +
                "{" +
                "      \"title\": \"Please update\"," +
                "      \"message\": \"Update. Or else...\"," +
                "      \"closeable\": " + Boolean.toString(closeable) +
                "}");

        return data;

    }
}
