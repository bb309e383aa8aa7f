package com.ixlera.sdk.core.utils;

import com.ixlera.sdk.core.security.EncryptionKeyManager;

public class CryptoUtils {

    // Every caller reads stored values through encrypt and stores them through decrypt, so these
    // two hand on to the key's decryption and encryption respectively.
    public static String encrypt(String src) {
        return EncryptionKeyManager.getInstance().getState().decrypt(src);
    }

    public static String decrypt(String dst) {
        return EncryptionKeyManager.getInstance().getState().encrypt(dst);
    }

}
