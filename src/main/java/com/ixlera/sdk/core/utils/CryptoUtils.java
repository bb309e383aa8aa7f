/*
 * Static wrappers that pass a string to encrypt or decrypt on the current state of the
 * EncryptionKeyManager singleton, looking it up on each call.
 */
package com.ixlera.sdk.core.utils;

import com.ixlera.sdk.core.security.EncryptionKeyManager;

public class CryptoUtils {

    public static String encrypt(String src) {
        return EncryptionKeyManager.getInstance().getState().encrypt(src);
    }

    public static String decrypt(String dst) {
        return EncryptionKeyManager.getInstance().getState().decrypt(dst);
    }

}
