/*
 * Stores a GetAccountInformation object as JSON in the inherited preferences, keyed by its class
 * name, through one lazily created instance. get, save and clear act only when the class is
 * exactly GetAccountInformation and do nothing with any other type.
 */
package com.ixlera.sdk.core.persistence.manager;

import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.core.storage.BaseStorage;

public final class CacheManager<T> extends BaseStorage implements ICacheManager<T> {

    private static ICacheManager instance;

    private CacheManager() {
    }

    /**
     * Uses a raw singleton shared across all type arguments, so every caller gets the same cache
     * whatever T is.
     */
    public static <T> ICacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager<>();
        }
        return instance;
    }

    @Override
    public T get(Class<T> clazz) {
        // The class comparison is exact, so subclasses and all other types return null; the
        // unchecked cast depends on T being GetAccountInformation in this branch.
        if (clazz == GetAccountInformation.class) {
            return (T) loadAccountInformation();
        }
        return null;
    }

    @Override
    public void save(T item) {
        // item must not be null because getClass is called on it; items of any other type are
        // ignored without notice.
        if (item.getClass() == GetAccountInformation.class) {
            saveAccountInformation((GetAccountInformation) item);
        }
    }

    @Override
    public void clear(T item) {
        // Only the item's type is checked; its contents play no part in what gets removed.
        if (item.getClass() == GetAccountInformation.class) {
            removeAccountInformation();
        }
    }

    private void saveAccountInformation(GetAccountInformation getAccountInformation) {
        String serializedInformation = sessionStore.toJson(getAccountInformation);
        // The runtime class name used as the key always matches GetAccountInformation's name,
        // because this method runs only after an exact class match, so load and remove find the
        // same entry.
        preferences.edit().putString(getAccountInformation.getClass().getName(), serializedInformation).apply();
    }

    private void removeAccountInformation() {
        preferences.edit().remove(GetAccountInformation.class.getName()).apply();
    }

    private GetAccountInformation loadAccountInformation() {
        // If nothing has been saved, null is what reaches fromJson.
        String serializedInfo = preferences.getString(GetAccountInformation.class.getName(), null);
        return sessionStore.fromJson(serializedInfo, GetAccountInformation.class);
    }

}
