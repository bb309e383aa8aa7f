/*
 * Declares the campaign fetches without arguments. The implementation supplies the client uuid and
 * app version itself, so callers only subscribe to the returned observables.
 */
package com.ixlera.sdk.injector.campaign.remote;

import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBannerResponse;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraPushResponse;

import java.util.List;

import io.reactivex.Observable;

public interface CampaignRemoteSource {

    Observable<List<IxleraPushResponse>> getPushes();

    Observable<WalkthroughResponse> getWalkthrough();

    Observable<List<IxleraBannerResponse>> getBanners();
}
