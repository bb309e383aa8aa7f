package com.ixlera.sdk.core.types.exceptions;

/**
 * Thrown when an encrypted push content can't be decrypted.
 */
public class DecryptionException extends Exception {

    /**
     * Fixed message and no cause, so the underlying failure is not carried.
     */
    public DecryptionException() {
        super("Push content could not be decrypted");
    }
}
