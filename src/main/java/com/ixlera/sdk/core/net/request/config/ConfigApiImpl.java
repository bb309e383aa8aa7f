package com.ixlera.sdk.core.net.request.config;

import com.ixlera.sdk.core.api.DefaultApiConfiguration;
import com.ixlera.sdk.core.storage2.TokenStore;
import com.ixlera.sdk.core.net.api.TimeApi;
import com.ixlera.sdk.core.net.api.model.response.ServerTimeResponse;
import com.ixlera.sdk.core.net.request.ClientServiceRequest;

import n10.f_2;
import n10.g_2;

import s10.e_2;

/**
 * Uses the default API configuration rather than the session contract, and gets the client
 * repository through ClientServiceRequest.
 */
public class ConfigApiImpl extends ClientServiceRequest<TimeApi> implements ConfigApi {

    private static ConfigApi instance;

    private ConfigApiImpl() {
        super(DefaultApiConfiguration.getInstance(), TimeApi.class);
    }

    public static ConfigApi getInstance() {
        if (instance == null) {
            instance = new ConfigApiImpl();
        }
        return instance;
    }

    @Override
    public f_2<ServerTimeResponse> fetchConfig() {
        // Syncs the session first and asks for server time only after that sync emits. The
        // TokenStore value itself is not used.
        return service.syncSession()
                .r(new e_2<TokenStore, g_2<ServerTimeResponse>>() {

                    @Override
                    public g_2<ServerTimeResponse> apply(final TokenStore tokenStore) {
                        return result.getServerTime();
                    }
                });
    }

}
