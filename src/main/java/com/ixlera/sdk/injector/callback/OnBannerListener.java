package com.ixlera.sdk.injector.callback;

import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;

/**
 * Callbacks of in-app banners; {@link #shouldPresent} lets the app veto a banner.
 */
public interface OnBannerListener {

    /**
     * No-op listener to use instead of null; it lets every banner be presented.
     */
    OnBannerListener NULL = new OnBannerListener() {
        @Override
        public void onPresented() {
        }

        @Override
        public void onClosed() {
        }

        @Override
        public boolean shouldPresent(TemplateBanner banner) {
            return true;
        }
    };

    void onPresented();

    void onClosed();

    boolean shouldPresent(TemplateBanner banner);
}
