package com.ixlera.sdk.core.settings;

import com.ixlera.sdk.core.events.dispatch.KeyValueNotifier;

import java.util.ArrayList;
import java.util.List;

public class GeneralSettings {
    private static volatile List<String> sslPinningPins = new ArrayList();
    private boolean sdkEnabled = true;
    public boolean shouldDestroySessionOnApiKeyChange = true;
    private int minTokenRefreshInterval = 1800;

    public void addSSLPinningPin(String str) {
        sslPinningPins.add(str);
    }

    public int getMinTokenRefreshInterval() {
        return this.minTokenRefreshInterval;
    }

    public List<String> getSSLPinningPin() {
        return sslPinningPins;
    }

    public boolean isSDKEnabled() {
        return this.sdkEnabled;
    }

    public void setMinTokenRefreshInterval(int i) {
        this.minTokenRefreshInterval = Math.max(i, 1800);
    }

    public void setSDKEnabled(boolean z) {
        this.sdkEnabled = z;
        KeyValueNotifier.getInstance().notifyWithValue("general_settings_enabled", Boolean.valueOf(z));
    }
}
