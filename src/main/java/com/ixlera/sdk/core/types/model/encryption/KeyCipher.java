package com.ixlera.sdk.core.types.model.encryption;

// Base type; concrete ciphers override both methods.
public class KeyCipher {
    /**
     * On the base type both methods throw NullPointerException, because throw null raises it.
     */
    public String decrypt(String cipherText) {
        throw null;
    }

    public String encrypt(String plainText) {
        throw null;
    }
}
