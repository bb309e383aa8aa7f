/*
 * Persists three push flags in inherited preferences through a lazily created singleton: whether
 * encryption is enabled, whether it has changed, and whether push registration should happen. Each
 * flag is written on its own and reads as false when it is absent.
 */
package com.ixlera.sdk.core.storage2;

import com.ixlera.sdk.core.storage.BaseStorage;

/**
 * Class storing and providing information connected to push subscription and push encryption
 */

public class PushPreferences extends BaseStorage {

    private static PushPreferences instance;

    public static PushPreferences getInstance() {
        if (instance == null) {
            instance = new PushPreferences();
        }
        return instance;
    }

    private static final String KEY_PUSH_ENCRYPTION_FLAG = "push_encryption_flag";
    private static final String KEY_PUSH_ENCRYPTION_FLAG_CHANGE = "push_encryption_flag_change";
    private static final String KEY_SHOULD_REGISTER_FOR_PUSH = "should_register_for_push";

    /**
     * Stored under its own key, separate from the enabled flag, so a change can be recorded apart
     * from the current state.
     */
    public void setPushEncryptionChanged(boolean hasChanged) {
        preferences.edit().putBoolean(KEY_PUSH_ENCRYPTION_FLAG_CHANGE, hasChanged).apply();
    }

    public void setPushEncryptionEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_PUSH_ENCRYPTION_FLAG, enabled).apply();
    }

    public void setShouldRegisterForPush(boolean shouldRegister) {
        preferences.edit().putBoolean(KEY_SHOULD_REGISTER_FOR_PUSH, shouldRegister).apply();
    }

    public boolean isPushEncryptionChanged() {
        return preferences.getBoolean(KEY_PUSH_ENCRYPTION_FLAG_CHANGE, false);
    }

    public boolean isPushEncryptionEnabled() {
        return preferences.getBoolean(KEY_PUSH_ENCRYPTION_FLAG, false);
    }


    /**
     * False until setShouldRegisterForPush(true) has been stored.
     */
    public boolean shouldRegisterForPush() {
        return preferences.getBoolean(KEY_SHOULD_REGISTER_FOR_PUSH, false);
    }
}
