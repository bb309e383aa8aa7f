/*
 * Persists host-application details in key-value preferences through the inherited preferences
 * object. These details are the host type string, the app version code, and the last and current
 * SDK versions. A lazily created singleton is the only way to get an instance. Each setter writes
 * one key at a time, and each getter has its own fallback.
 */
package com.ixlera.sdk.core.storage2;

import com.ixlera.sdk.core.storage.BaseStorage;
import com.ixlera.sdk.core.types.enums.HostApplicationType;

/**
 * Class responsible for storing information connected to host application.
 */

public class AppVersionPreferences extends BaseStorage {

    private static final String KEY_HOST_APP_TYPE = "host_application_type";
    private static final String KEY_APP_CODE = "version_app_code";
    private static final String KEY_LAST_SDK_VERSION = "version_last_sdk";
    private static final String KEY_CURRENT_SDK_VERSION = "version_current_sdk";

    private static AppVersionPreferences instance;

    /**
     * Private, so getInstance() is the only way to create an instance.
     */
    private AppVersionPreferences() {

    }

    public static AppVersionPreferences getInstance() {
        if (instance == null) {
            instance = new AppVersionPreferences();
        }
        return instance;
    }

    public void setAppCode(int appCode){
        preferences.edit().putInt(KEY_APP_CODE, appCode).apply();
    }

    public void setHostApplicationType(String hostApplicationType){
        preferences.edit().putString(KEY_HOST_APP_TYPE, hostApplicationType).apply();
    }

    public void setLastSdkVersion(String version) {
        preferences.edit().putString(KEY_LAST_SDK_VERSION, version).apply();
    }

    public void setCurrentSdkVersion(String version) {
        preferences.edit().putString(KEY_CURRENT_SDK_VERSION, version).apply();
    }

    public String getHostApplicationType(){
        // Falls back to the string of HostApplicationType.UNKNOWN when no value has been stored.
        return preferences.getString(KEY_HOST_APP_TYPE, HostApplicationType.UNKNOWN.getHostType());
    }

    public String getLastSdkVersion() {
        // Both SDK version getters return "unknown" when no value has been stored.
        return preferences.getString(KEY_LAST_SDK_VERSION, "unknown");
    }

    public String getCurrentSdkVersion() {
        return preferences.getString(KEY_CURRENT_SDK_VERSION, "unknown");
    }

    public int getAppCode(){
        // -1 means that no app code has been stored.
        return preferences.getInt(KEY_APP_CODE, -1);
    }
}
