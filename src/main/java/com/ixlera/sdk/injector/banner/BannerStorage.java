/*
 * Declares the banner store: the current walkthrough id, the list of template banners, and which
 * banner ids have already been shown.
 */
package com.ixlera.sdk.injector.banner;

import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;

import java.util.List;

public interface BannerStorage {

    String getWalkthroughId();

    List<TemplateBanner> getBanners();

    void setWalkthroughId(String walkthroughId);

    boolean isDisplayed(String bannerId);

    void setBanners(List<TemplateBanner> banners);

    void markDisplayed(String bannerId);

    void addBanner(TemplateBanner banner);

}
