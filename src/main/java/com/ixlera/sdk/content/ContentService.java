/*
 * Wraps each content request from the schema service in a BasicDataApiCall after setting its
 * threading. The request is subscribed on the provider's subscribe scheduler and delivers results
 * on its observe scheduler. Screen view fetches also send a tracking event for each response
 * before passing it on unchanged.
 */
package com.ixlera.sdk.content;

import com.ixlera.sdk.content.impl.SchemaService;
import com.ixlera.sdk.content.impl.SchemaServiceImpl;
import com.ixlera.sdk.content.model.DocumentsApiQuery;
import com.ixlera.sdk.content.model.ScreenViewResponse;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.core.net.BasicDataApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.net.config.SchedulerProvider;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.CustomEvent;

import java.util.List;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

/**
 * Used to fetch content and to track screen view events.
 */
public class ContentService {

    /**
     * Taken from SchemaServiceImpl.getInstance when this object is constructed; the constructor
     * does not replace it.
     */
    private SchemaService contentSource = SchemaServiceImpl.getInstance();
    private SchedulerProvider apiClient;

    public ContentService(SchedulerProvider apiClient) {
        this.apiClient = apiClient;
    }

    public IDataApiCall<RecommendationResponse> getRecommendations(String slug, RecommendationRequestBody body) {
        // subscribeOn sets where the schema request runs and observeOn where downstream consumers
        // receive the result; building the chain does not itself subscribe.
        Observable<RecommendationResponse> observable =
                contentSource.fetchRecommendation(slug, body)
                        .subscribeOn(apiClient.getSubscribeScheduler())
                        .observeOn(apiClient.getObserveScheduler());

        return new BasicDataApiCall<>(observable);
    }

    public IDataApiCall<Object> getDocument(String documentSlug) {
        Observable<Object> observable = contentSource
                .getDocumentBySlug(documentSlug)
                .subscribeOn(apiClient.getSubscribeScheduler())
                .observeOn(apiClient.getObserveScheduler());

        return new BasicDataApiCall<>(observable);
    }

    public IDataApiCall<List<Object>> getDocuments(DocumentsApiQuery query) {
        // query.type is turned into its path segment through getPathType. A null query or null
        // type throws NullPointerException here, before any scheduling.
        Observable<List<Object>> observable = contentSource
                .getDocumentsByType(query.type.getPathType(), query.typeValue, query.version)
                .subscribeOn(apiClient.getSubscribeScheduler())
                .observeOn(apiClient.getObserveScheduler());

        return new BasicDataApiCall<>(observable);
    }

    public IDataApiCall<ScreenViewResponse> getScreenView() {
        Observable<ScreenViewResponse> observable = contentSource.generateScreenViews()
                .subscribeOn(apiClient.getSubscribeScheduler())
                .observeOn(apiClient.getObserveScheduler())
                .map(new Function<ScreenViewResponse, ScreenViewResponse>() {
                    @Override
                    public ScreenViewResponse apply(ScreenViewResponse screenViewResponse) {
                        sendScreenViewEvent(screenViewResponse);
                        return screenViewResponse;
                    }
                });

        return new BasicDataApiCall<>(observable);
    }


    private void sendScreenViewEvent(ScreenViewResponse screenViewResponse) {

        // Builds a CustomEvent that uses "screen.content" for both of its first two arguments,
        // with params copied from the response: audience ids and query, view id, name, priority
        // and version. A null audience throws NullPointerException inside the map stage, and
        // RxJava delivers that as an error on the observable.
        Tracker.send(new CustomEvent("screen.content", "screen.content",
                new TrackerParams.Builder()
                        .add("audienceIds", screenViewResponse.getAudience().getIds())
                        .add("audienceQuery", screenViewResponse.getAudience().getQuery())
                        .add("viewId",  screenViewResponse.getId())
                        .add("name", screenViewResponse.getName())
                        .add("priority",  screenViewResponse.getPriority())
                        .add("version", screenViewResponse.getVersion())
                        .build()));
    }
}
