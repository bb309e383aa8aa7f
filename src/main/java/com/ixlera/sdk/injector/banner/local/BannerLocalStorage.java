/*
 * Declares the persisted banner state and how to change it: a walkthrough id, a banner list that
 * can be replaced or appended to, and a set of displayed banner ids. Each of the three can also be
 * cleared.
 */
package com.ixlera.sdk.injector.banner.local;

import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;

import java.util.List;

public interface BannerLocalStorage {

    String getWalkthroughId();

    List<TemplateBanner> getBanners();

    void setWalkthroughId(String walkthroughId);

    boolean isDisplayed(String bannerId);

    void setBanners(List<TemplateBanner> banners);

    void markDisplayed(String bannerId);

    void clearWalkthroughId();

    void clearDisplayed();

    void clearBanners();

    void addBanner(TemplateBanner banner);

}
