/*
 * Builds intents for deep links and web URLs and starts one only when some activity resolves it.
 * Otherwise the request is dropped silently.
 */
package com.ixlera.sdk.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SystemUtils {

    private static void startIntentIfResolvable(Intent intent, Context context) {
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * A string containing "://" is opened as a VIEW URI; any other string is used as an intent
     * action name.
     */
    public static Intent createDeepLinkIntent(String epc) {
        Intent intent;
        if (epc.contains("://")) {
            Uri url = Uri.parse(epc);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(url);
        } else {
            intent = new Intent(epc);

        }
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createOpenUrlIntent(String url) {
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        Uri inUrl = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(inUrl);
        return intent;
    }

    public static String cutUrl(String url) {
        return url
                .substring(url.indexOf(":") + 3, url.lastIndexOf("/"));
    }

    public static void openDeepLink(Context context, String epc) {
        startIntentIfResolvable(createDeepLinkIntent(epc), context);
    }

    public static void openURL(Context context, String url) {
        Intent intent;
        try {
            intent = createOpenUrlIntent(url);
        } catch (NullPointerException nullPointer) {
            nullPointer.printStackTrace();
            return;
        }
        startIntentIfResolvable(intent, context);
    }

}
