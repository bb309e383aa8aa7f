/*
 * Builds a Retrofit proxy for the given service interface once, at construction, and exposes it
 * through the public result field.
 */
package com.ixlera.sdk.core.net.request;

import com.ixlera.sdk.core.api.ApiConfiguration;
import com.ixlera.sdk.core.net.config.DefaultRetrofitFactory;

public class ServiceRequest<T> {

    public T result;

    public ServiceRequest(ApiConfiguration apiConfiguration, Class<T> service) {
        result = DefaultRetrofitFactory.getInstance().createRetrofit(apiConfiguration).create(service);
    }

}
