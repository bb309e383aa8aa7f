package com.ixlera.sdk.core.net;

/**
 * Receives each data item from DataApiCall.
 */
public interface DataListener<T> {
    void onData(T data);
}
