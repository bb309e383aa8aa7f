/*
 * Keeps the algorithm, provider, alias and preference names used by the cipher classes as Base64
 * strings, one constant each, and gives each constant a static getter that decodes it to UTF-8
 * text. Nothing is cached, so each getter call decodes again and returns a new String. An invalid
 * encoded value would throw IllegalArgumentException from Base64.decode when its getter is called,
 * not when the class loads.
 */
package com.ixlera.sdk.core.types.enums;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public enum CryptoConstants {
    IV_SEPARATOR("Og=="),
    /**
     * Read through getCipherAlgorithm and used by WrappedKeyCipher together with CIPHER_PROVIDER.
     */
    CIPHER_ALGORITHM("QUVTL0VDQi9QS0NTN1BhZGRpbmc="),
    PREFERENCES_NAME("U3luZXJpc2VTREtQcmVmcw=="),
    WRAPPED_KEY_PREF("ZW5jcnlwdGVkS2V5UHJlTQ=="),
    /**
     * Read through getCipherTransformation and used by KeyStoreCipher together with a GCM
     * parameter spec.
     */
    CIPHER_TRANSFORMATION("QUVTL0dDTS9Ob1BhZGRpbmc="),
    SECRET_KEY_ALGORITHM("QUVT"),
    CIPHER_PROVIDER("QkM="),
    /**
     * The alias that both KeyStoreCipher and WrappedKeyCipher look up in the key store.
     */
    KEY_ALIAS("U3luZXJpc2VLZXlz"),
    KEYSTORE_TYPE("QW5kcm9pZEtleVN0b3Jl"),
    UNWRAP_TRANSFORMATION("UlNBL0VDQi9QS0NTMVBhZGRpbmc="),
    UNWRAP_PROVIDER("QW5kcm9pZE9wZW5TU0w="),
    CIPHER_MODE("R0NN"),
    PADDING_NAME("Tm9QYWRkaW5n"),
    ENCRYPTION_KEY_ALIAS("UHVzaEVDUHVibGlj"),
    ALTERNATE_ALGORITHM("RUM="),
    KEY_GENERATION_SPEC("c2VjcDI1NnIx"),
    DECRYPTION_KEY_ALIAS("UHVzaEVDUHJpdmF0ZQ=="),
    PUSH_CIPHER_ALGORITHM("RUNJRVM=");
    
    /**
     * Holds the Base64 text exactly as it was given; it becomes plain text only through the static
     * getters.
     */
    private final String encodedValue;

    private CryptoConstants(String encodedValue) {
        this.encodedValue = encodedValue;
    }

    /**
     * Flag 0 is Base64.DEFAULT; the decoded bytes are read as UTF-8.
     */
    public static String getAlgorithmName() {
        return new String(Base64.decode(SECRET_KEY_ALGORITHM.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    public static String getCipherAlgorithm() {
        return new String(Base64.decode(CIPHER_ALGORITHM.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    public static String getCipherTransformation() {
        return new String(Base64.decode(CIPHER_TRANSFORMATION.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    public static String getKeyAlias() {
        return new String(Base64.decode(KEY_ALIAS.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    public static String getCipherProvider() {
        return new String(Base64.decode(CIPHER_PROVIDER.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    public static String getAlternateAlgorithmName() {
        return new String(Base64.decode(ALTERNATE_ALGORITHM.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    /**
     * Requested by PrivateKeyCipher from a BouncyCastle provider.
     */
    public static String getPushCipherAlgorithm() {
        return new String(Base64.decode(PUSH_CIPHER_ALGORITHM.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    public static String getDecryptionKeyAlias() {
        return new String(Base64.decode(DECRYPTION_KEY_ALIAS.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    public static String getEncryptionKeyAlias() {
        return new String(Base64.decode(ENCRYPTION_KEY_ALIAS.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    public static String getCipherMode() {
        return new String(Base64.decode(CIPHER_MODE.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    /**
     * KeyStoreCipher joins IV and ciphertext with this text and later passes it to String.split,
     * which treats it as a regular expression.
     */
    public static String getIvSeparator() {
        return new String(Base64.decode(IV_SEPARATOR.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    /**
     * Private, so the encoded text can be reached only through the decoding getters.
     */
    private String getEncodedValue() {
        return this.encodedValue;
    }

    public static String getKeyStoreType() {
        return new String(Base64.decode(KEYSTORE_TYPE.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    public static String getPaddingName() {
        return new String(Base64.decode(PADDING_NAME.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    public static String getUnwrapProvider() {
        return new String(Base64.decode(UNWRAP_PROVIDER.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    /**
     * The key under which WrappedKeyCipher reads the Base64 wrapped key from the preferences named
     * by PREFERENCES_NAME.
     */
    public static String getWrappedKeyPreferenceKey() {
        return new String(Base64.decode(WRAPPED_KEY_PREF.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    public static String getPreferencesName() {
        return new String(Base64.decode(PREFERENCES_NAME.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    /**
     * Used with UNWRAP_PROVIDER to decrypt the stored wrapped key with the key-store private key.
     */
    public static String getUnwrapTransformation() {
        return new String(Base64.decode(UNWRAP_TRANSFORMATION.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }

    public static String getKeyGenerationSpec() {
        return new String(Base64.decode(KEY_GENERATION_SPEC.getEncodedValue(), 0), StandardCharsets.UTF_8);
    }
}
