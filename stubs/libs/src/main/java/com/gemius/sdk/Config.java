// Stand-in for the Gemius SDK's Config (audience measurement; the vendor's SDK is not served by any
// registry). Plain: it keeps what the app sets.
package com.gemius.sdk;

public final class Config {
    private static String appName;
    private static String appVersion;

    private Config() {
    }

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return appVersion;
    }
}
