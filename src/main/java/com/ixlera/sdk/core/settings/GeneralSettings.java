/*
 * Holds SDK-wide general options: an enabled flag whose changes are broadcast through
 * KeyValueNotifier, a minimum token refresh interval that cannot go below 1800, and a certificate
 * pin list. The pin list is static, so every instance appends to and reads the same list.
 */
package com.ixlera.sdk.core.settings;

import com.ixlera.sdk.core.events.dispatch.KeyValueNotifier;

import java.util.ArrayList;
import java.util.List;

public class GeneralSettings {
    /**
     * Static, so it is shared by all instances; getSSLPinningPin returns this list object itself,
     * so callers see pins added afterwards.
     */
    private static volatile List<String> sslPinningPins = new ArrayList();
    private boolean sdkEnabled = true;
    public boolean shouldDestroySessionOnApiKeyChange = true;
    private int minTokenRefreshInterval = 1800;

    public void addSSLPinningPin(String pin) {
        sslPinningPins.add(pin);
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

    public void setMinTokenRefreshInterval(int interval) {
        // Values below 1800 are raised to 1800: 600 becomes 1800, while 3600 stays 3600.
        this.minTokenRefreshInterval = Math.max(interval, 1800);
    }

    public void setSDKEnabled(boolean enabled) {
        this.sdkEnabled = enabled;
        // Listeners keyed on "general_settings_enabled" are notified on every call, even when the
        // value does not change.
        KeyValueNotifier.getInstance().notifyWithValue("general_settings_enabled", Boolean.valueOf(enabled));
    }
}
