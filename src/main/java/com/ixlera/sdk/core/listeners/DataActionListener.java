package com.ixlera.sdk.core.listeners;

/**
 * Callback that receives the data (or the error) of a call.
 */
public interface DataActionListener<T> {

    /**
     * No-op default, so callers can hold this instead of null.
     */
    DataActionListener NULL = new DataActionListener() {
        // A raw type, so it can stand in for a listener of any data type.
        @Override
        public void onDataAction(Object data) {
        }
    };

    void onDataAction(T data);
}
