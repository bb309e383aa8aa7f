/*
 * Copies the push-encryption flag from Ixlera settings into PushPreferences. When the flag differs
 * from the stored value, sync turns off push registration and notifies context listeners. The
 * changed marker is cleared at the end of each sync.
 */
package com.ixlera.sdk.core.lifecycle;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.events.dispatch.ContextEventNotifier;
import com.ixlera.sdk.core.storage2.PushPreferences;

public class PushSettingsSynchronizer {

    private PushPreferences settings;


    private void syncEncryptionSetting() {
        ensureSettings();
        boolean newSetting = Ixlera.settings.notifications.getEncryption();
        // The comparison happens before the overwrite. For example, stored false with a settings
        // value of true marks the flag as changed, and then stores true.
        if (newSetting != settings.isPushEncryptionEnabled()) {
            settings.setPushEncryptionChanged(true);
        }
        settings.setPushEncryptionEnabled(newSetting);
    }

    private void ensureSettings() {
        if (settings == null) {
            settings = PushPreferences.getInstance();
        }
    }

    public void sync() {
        ensureSettings();
        syncEncryptionSetting();

        if (settings.isPushEncryptionChanged()) {
            settings.setShouldRegisterForPush(false);
            ContextEventNotifier.getInstance().notifyListeners();
        }

        // Clearing the marker here means the next sync reacts only to a new difference.
        settings.setPushEncryptionChanged(false);
    }
}
