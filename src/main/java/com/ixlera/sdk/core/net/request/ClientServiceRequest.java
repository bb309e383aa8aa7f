/*
 * Extends the Retrofit-backed request so that a subclass also holds the shared ClientRepository
 * instance next to its generated service proxy.
 */
package com.ixlera.sdk.core.net.request;

import com.ixlera.sdk.client.net.ClientRepository;
import com.ixlera.sdk.core.api.ApiConfiguration;

public class ClientServiceRequest<T> extends ServiceRequest<T> {

    public final ClientRepository service;

    public ClientServiceRequest(ApiConfiguration apiConfiguration, Class<T> service) {
        super(apiConfiguration, service);
        this.service = ClientRepository.getInstance();
    }

}
