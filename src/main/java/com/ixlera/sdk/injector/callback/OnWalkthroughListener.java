/*
 * Lets the app follow a walkthrough: onLoaded or onLoadingError reports the fetch, and onPresented
 * and onClosed report the screen.
 */
package com.ixlera.sdk.injector.callback;

import com.ixlera.sdk.error.ApiError;
import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;

/**
 * Callbacks of the walkthrough: loaded (or failed), presented and closed.
 */
public interface OnWalkthroughListener {

    /**
     * Ignores every callback, so it can be passed wherever a listener is required.
     */
    OnWalkthroughListener NULL = new OnWalkthroughListener() {
        @Override
        public void onLoaded(WalkthroughResponse walkthroughResponse) {
        }

        @Override
        public void onLoadingError(ApiError apiError) {
        }

        @Override
        public void onPresented() {
        }

        @Override
        public void onClosed() {
        }
    };

    void onLoaded(WalkthroughResponse walkthroughResponse);

    void onLoadingError(ApiError apiError);

    void onPresented();

    void onClosed();
}
