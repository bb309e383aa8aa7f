/*
 * Persists banner state in the inherited preference store. The walkthrough id is kept as a plain
 * string, and the banner list and displayed-id list are kept as JSON text, converted by the
 * inherited session store with Gson type tokens. Each list change reads the whole stored list,
 * changes it in memory and writes it all back. Each write goes through an editor and is applied
 * with apply.
 */
package com.ixlera.sdk.injector.banner.local;

import com.google.gson.reflect.TypeToken;

import com.ixlera.sdk.core.storage.BaseStorage;
import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BannerLocalStorageImpl extends BaseStorage implements BannerLocalStorage {

    private static BannerLocalStorage instance;

    /**
     * Creates the instance on the first call and reuses it afterwards; the private constructor
     * leaves this as the only entry point.
     */
    public static BannerLocalStorage getInstance() {
        if (instance == null) {
            instance = new BannerLocalStorageImpl();
        }
        return instance;
    }

    private BannerLocalStorageImpl() {
        // empty private constructor
    }

    @Override
    public String getWalkthroughId() {
        return preferences.getString("walkthrough_id", null);
    }

    /**
     * Defaults to an empty JSON array when nothing is stored. A null parse result also becomes a
     * fresh ArrayList, so callers can always add to the returned list.
     */
    private List<String> getDisplayedBannerIds() {
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        List<String> loadedList = sessionStore.fromJson(preferences.getString("displayed_ixlera_banners", "[]"),
                type);
        if (loadedList == null) {
            return new ArrayList<>();
        } else {
            return loadedList;
        }
    }

    @Override
    public List<TemplateBanner> getBanners() {
        Type type = new TypeToken<ArrayList<TemplateBanner>>() {}.getType();
        // Here the default is an empty string rather than an empty array. If the parse gives null,
        // a new empty ArrayList is returned, so addBanner can append safely.
        List<TemplateBanner> loadedList = sessionStore.fromJson(preferences.getString("ixlera_banners", ""),
                type);
        if (loadedList == null) {
            return new ArrayList<>();
        } else {
            return loadedList;
        }
    }

    @Override
    public void markDisplayed(String bannerId) {
        final List<String> bannerIds = getDisplayedBannerIds();
        // Skips ids already present. Marking "a" twice stores ["a"] once, and the second call
        // writes nothing.
        if (!bannerIds.contains(bannerId)) {
            bannerIds.add(bannerId);
            preferences.edit().putString("displayed_ixlera_banners", sessionStore.toJson(bannerIds)).apply();
        }
    }

    @Override
    public void clearWalkthroughId() {
        preferences.edit().remove("walkthrough_id").apply();
    }

    @Override
    public void clearDisplayed() {
        preferences.edit().remove("displayed_ixlera_banners").apply();
    }

    @Override
    public void clearBanners() {
        preferences.edit().remove("ixlera_banners").apply();
    }

    @Override
    public void setWalkthroughId(String walkthroughId) {
        preferences.edit().putString("walkthrough_id", walkthroughId).apply();
    }

    @Override
    public void setBanners(List<TemplateBanner> banners) {
        preferences.edit().putString("ixlera_banners", sessionStore.toJson(banners)).apply();
    }

    @Override
    public void addBanner(TemplateBanner banner) {
        // Loads the stored list, appends the banner at the end and writes the whole list again.
        // Nothing checks whether an equal banner is already present.
        List<TemplateBanner> banners = getBanners();
        banners.add(banner);
        setBanners(banners);
    }

    @Override
    public boolean isDisplayed(String bannerId) {
        // Parses the full stored id list again on every call.
        return getDisplayedBannerIds().contains(bannerId);
    }

}
