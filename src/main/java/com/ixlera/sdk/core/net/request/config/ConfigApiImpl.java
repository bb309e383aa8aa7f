/*
 * Fetches the server time after the shared ClientRepository has synchronised its session. It uses
 * a TimeApi Retrofit proxy built from the default API configuration and kept in a lazily created
 * singleton.
 */
package com.ixlera.sdk.core.net.request.config;

import com.ixlera.sdk.core.api.DefaultApiConfiguration;
import com.ixlera.sdk.core.storage2.TokenStore;
import com.ixlera.sdk.core.net.api.TimeApi;
import com.ixlera.sdk.core.net.api.model.response.ServerTimeResponse;
import com.ixlera.sdk.core.net.request.ClientServiceRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

public class ConfigApiImpl extends ClientServiceRequest<TimeApi> implements ConfigApi {

    private static ConfigApi instance;

    private ConfigApiImpl() {
        super(DefaultApiConfiguration.getInstance(), TimeApi.class);
    }

    /**
     * Created on the first call; later calls return the stored instance.
     */
    public static ConfigApi getInstance() {
        if (instance == null) {
            instance = new ConfigApiImpl();
        }
        return instance;
    }

    @Override
    public Observable<ServerTimeResponse> fetchConfig() {
        // Each TokenStore emitted by syncSession triggers one getServerTime request. The
        // TokenStore only acts as a signal and is never read, and an error from syncSession goes
        // straight to the subscriber.
        return service.syncSession()
                .flatMap(new Function<TokenStore, ObservableSource<ServerTimeResponse>>() {

                    @Override
                    public ObservableSource<ServerTimeResponse> apply(final TokenStore tokenStore) {
                        return result.getServerTime();
                    }
                });
    }

}
