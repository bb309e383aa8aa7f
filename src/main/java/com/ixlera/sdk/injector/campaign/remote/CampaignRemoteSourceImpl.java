/*
 * Fetches pushes, the walkthrough and banners from the campaign backend. Each method first takes
 * the inherited service's session sync, then flat-maps each emission into the matching call on the
 * inherited result field, which exposes the CampaignApi endpoints. No backend request starts
 * before the sync emits, and a failed sync reaches subscribers as the observable's error through
 * flatMap. The client uuid is read inside the mapping function when the sync emits, not when the
 * method is called.
 */
package com.ixlera.sdk.injector.campaign.remote;

import com.ixlera.sdk.client.Client;
import com.ixlera.sdk.core.api.DefaultApiConfiguration;
import com.ixlera.sdk.core.net.request.ClientServiceRequest;
import com.ixlera.sdk.core.storage2.TokenStore;
import com.ixlera.sdk.core.utils.DeviceUtils;
import com.ixlera.sdk.injector.campaign.api.CampaignApi;
import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBannerResponse;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraPushResponse;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

public class CampaignRemoteSourceImpl extends ClientServiceRequest<CampaignApi> implements CampaignRemoteSource {

    private static CampaignRemoteSource instance;

    /**
     * Lazily creates the single instance on the first call and returns the same one afterwards.
     */
    public static CampaignRemoteSource getInstance() {
        if (instance == null) {
            instance = new CampaignRemoteSourceImpl();
        }
        return instance;
    }

    /**
     * Passes the default API configuration and the CampaignApi interface type to the base request
     * class.
     */
    private CampaignRemoteSourceImpl() {
        super(DefaultApiConfiguration.getInstance(), CampaignApi.class);
    }

    @Override
    public Observable<List<IxleraPushResponse>> getPushes() {
        // The emitted token store is ignored and only orders the request after the sync. Each
        // emission of the sync starts one push request.
        return service.syncSession().flatMap(new Function<TokenStore, ObservableSource<? extends List<IxleraPushResponse>>>() {
            @Override
            public ObservableSource<? extends List<IxleraPushResponse>> apply(TokenStore s) {
                return result.getPushes(Client.getUuid());
            }
        });
    }

    @Override
    public Observable<WalkthroughResponse> getWalkthrough() {
        return service.syncSession().flatMap(new Function<TokenStore, ObservableSource<? extends WalkthroughResponse>>() {
            @Override
            public ObservableSource<? extends WalkthroughResponse> apply(TokenStore s) {
                // Also sends the app version name, read at the same moment as the uuid.
                return result.getWalkthrough(Client.getUuid(), DeviceUtils.getAppVersionName());
            }
        });
    }

    @Override
    public Observable<List<IxleraBannerResponse>> getBanners() {
        // Same pattern as the other two calls: one banner request for each sync emission, keyed by
        // the current client uuid.
        return service.syncSession().flatMap(new Function<TokenStore, ObservableSource<? extends List<IxleraBannerResponse>>>() {
            @Override
            public ObservableSource<? extends List<IxleraBannerResponse>> apply(TokenStore s) {
                return result.getBanners(Client.getUuid());
            }
        });
    }

}
