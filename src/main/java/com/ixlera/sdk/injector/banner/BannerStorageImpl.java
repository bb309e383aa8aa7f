/*
 * Gives one process-wide banner store, created lazily, that passes each call unchanged to the
 * local storage singleton. All reads and writes therefore act on the same persisted data,
 * whichever of the two classes a caller uses.
 */
package com.ixlera.sdk.injector.banner;

import com.ixlera.sdk.injector.banner.local.BannerLocalStorage;
import com.ixlera.sdk.injector.banner.local.BannerLocalStorageImpl;
import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;

import java.util.List;

public class BannerStorageImpl implements BannerStorage {

    private static BannerStorage instance;

    private final BannerLocalStorage storage;

    /**
     * Builds the instance on the first call and returns that same object afterwards. The
     * constructor is private, so this is the only way to get one.
     */
    public static BannerStorage getInstance() {
        if (instance == null) {
            instance = new BannerStorageImpl();
        }
        return instance;
    }

    @Override
    public String getWalkthroughId() {
        return storage.getWalkthroughId();
    }

    @Override
    public List<TemplateBanner> getBanners() {
        return storage.getBanners();
    }

    @Override
    public void setWalkthroughId(String walkthroughId) {
        storage.setWalkthroughId(walkthroughId);
    }

    @Override
    public boolean isDisplayed(String bannerId) {
        return storage.isDisplayed(bannerId);
    }

    @Override
    public void setBanners(List<TemplateBanner> banners) {
        storage.setBanners(banners);
    }

    @Override
    public void markDisplayed(String bannerId) {
        storage.markDisplayed(bannerId);
    }

    @Override
    public void addBanner(TemplateBanner banner) {
        storage.addBanner(banner);
    }

    /**
     * Takes the local storage singleton once. Every delegating method above relies on this
     * reference.
     */
    private BannerStorageImpl() {
        storage = BannerLocalStorageImpl.getInstance();
    }

}
