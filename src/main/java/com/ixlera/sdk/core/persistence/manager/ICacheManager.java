package com.ixlera.sdk.core.persistence.manager;

/**
 * Cache of data fetched from the server, by type.
 */
public interface ICacheManager<T> {

    /**
     * get is keyed by the class, while save and clear take the item itself.
     */
    T get(Class<T> clazz);

    void save(T item);

    void clear(T item);
}
