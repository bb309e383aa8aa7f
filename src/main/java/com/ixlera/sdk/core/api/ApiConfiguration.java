package com.ixlera.sdk.core.api;

import com.google.gson.Gson;

/**
 * Interface defining Api configuration methods needed for service calls
 */
public interface ApiConfiguration {

    /**
     * @return Ixlera Api baseUrl
     */
    String getBaseUrl();

    /**
     * @return Ixlera Api version
     */
    String getApiVersion();

    /**
     * @return object for serialization and deserialization of Api call parameters
     */
    Gson getGson();

    /**
     * @return connect timeout for api service
     */
    int getConnectTimeout();

    /**
     * @return read timeout for api service
     */
    int getReadTimeout();

    /**
     * @return delay used to retry failed calls
     */
    long getRetryDelay();
}
