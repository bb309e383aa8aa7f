package com.ixlera.sdk.injector.campaign.api;

import b70.f_2;
import b70.s_2;
import b70.t_2;

import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBannerResponse;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraPushResponse;

import java.util.List;

public interface CampaignApi {

    /**
     * Pushes and banners use an ANDROID path segment, while the walkthrough path has none and
     * instead passes the app version as a query parameter.
     */
    @f_2("campaign-backend/campaign/ANDROID/get-pushes/{uuid}")
    n10.f_2<List<IxleraPushResponse>> getPushes(@s_2("uuid") final String uuid);

    /**
     * The app-version query value lets the server pick a walkthrough for the running build.
     */
    @f_2("campaign-backend/campaign/get-walkthrough/{uuid}")
    n10.f_2<WalkthroughResponse> getWalkthrough(@s_2("uuid") final String uuid,
                                                @t_2(value = "app-version") final String version);

    @f_2("campaign-backend/campaign/ANDROID/get-banners/{uuid}")
    n10.f_2<List<IxleraBannerResponse>> getBanners(@s_2("uuid") final String uuid);
}
