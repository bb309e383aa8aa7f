/*
 * Callback signalling success with no data attached.
 */
package com.ixlera.sdk.core.net;

public interface SuccessListener {
    void onSuccess();
}
