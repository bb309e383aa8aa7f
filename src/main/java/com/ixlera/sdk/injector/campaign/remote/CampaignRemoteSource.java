package com.ixlera.sdk.injector.campaign.remote;

import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBannerResponse;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraPushResponse;

import java.util.List;

import n10.f_2;

/**
 * Each call fetches campaign data for the current client; the uuid is resolved by the
 * implementation, not passed by callers.
 */
public interface CampaignRemoteSource {

    f_2<List<IxleraPushResponse>> getPushes();

    f_2<WalkthroughResponse> getWalkthrough();

    f_2<List<IxleraBannerResponse>> getBanners();
}
