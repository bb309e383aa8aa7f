/*
 * Describes the campaign backend endpoints for Retrofit, each returning an RxJava observable.
 * Pushes and banners are fetched by device uuid on Android-specific paths. The walkthrough path
 * has no platform segment and also sends the app version as the app-version query parameter.
 */
package com.ixlera.sdk.injector.campaign.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBannerResponse;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraPushResponse;

import java.util.List;

public interface CampaignApi {

    @GET("campaign-backend/campaign/ANDROID/get-pushes/{uuid}")
    io.reactivex.Observable<List<IxleraPushResponse>> getPushes(@Path("uuid") final String uuid);

    /**
     * Only this endpoint takes the version, so the backend can choose a walkthrough for the
     * installed app version.
     */
    @GET("campaign-backend/campaign/get-walkthrough/{uuid}")
    io.reactivex.Observable<WalkthroughResponse> getWalkthrough(@Path("uuid") final String uuid,
                                                @Query(value = "app-version") final String version);

    @GET("campaign-backend/campaign/ANDROID/get-banners/{uuid}")
    io.reactivex.Observable<List<IxleraBannerResponse>> getBanners(@Path("uuid") final String uuid);
}
