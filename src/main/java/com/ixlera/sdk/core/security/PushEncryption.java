/*
 * Abstract push-encryption API with a lazily created, process-wide instance, which is always an
 * EcPushEncryption. In that implementation, getPublicKey and decrypt return null until initialize
 * has stored a key pair.
 */
package com.ixlera.sdk.core.security;

public abstract class PushEncryption {

    private static PushEncryption instance;

    public static PushEncryption getInstance() {
        if (instance == null) {
            instance = new EcPushEncryption();
        }
        return instance;
    }

    public abstract void initialize();

    public abstract String getPublicKey();

    public abstract String decrypt(String items);
}
