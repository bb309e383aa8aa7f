/*
 * Picks the key-manager implementation once per process and caches it in a static field. API 23
 * (M) and later get MarshmallowKeyManager; earlier versions get LegacyKeyManager. getState,
 * generateKey and hasKey are then called on whichever one was chosen.
 */
package com.ixlera.sdk.core.security;

import android.os.Build;

import com.ixlera.sdk.core.types.model.encryption.KeyCipher;

public abstract class EncryptionKeyManager {

    private static EncryptionKeyManager instance;

    public static EncryptionKeyManager getInstance() {
        if (instance == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                instance = new MarshmallowKeyManager();
            } else {
                instance = new LegacyKeyManager();
            }
        }
        return instance;
    }

    public abstract KeyCipher getState();

    public abstract void generateKey();

    public abstract boolean hasKey();

}
