/*
 * Adapts SchemaApi for callers. Each operation first subscribes to the session sync from the
 * inherited service field and, for every session it emits, issues the matching SchemaApi call
 * through the inherited result field, flattening the responses into one Observable. Nothing runs
 * until the returned Observable is subscribed, and an error from the sync ends the stream without
 * reaching the endpoint. One lazily created instance is shared through getInstance.
 */
package com.ixlera.sdk.content.impl;

import com.ixlera.sdk.client.session.ClientSession;
import com.ixlera.sdk.content.api.SchemaApi;
import com.ixlera.sdk.content.model.ScreenViewResponse;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.core.api.DefaultApiConfiguration;
import com.ixlera.sdk.core.net.request.ClientServiceRequest;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class SchemaServiceImpl extends ClientServiceRequest<SchemaApi> implements SchemaService {
    /**
     * Holds the shared instance, which stays null until the first getInstance call.
     */
    private static SchemaService instance;

    /**
     * Private so that instances come only from getInstance; wires the base class to the default
     * API configuration and to the SchemaApi interface.
     */
    private SchemaServiceImpl() {
        super(DefaultApiConfiguration.getInstance(), SchemaApi.class);
    }

    public static SchemaService getInstance() {
        if (instance == null) {
            instance = new SchemaServiceImpl();
        }
        return instance;
    }

    @Override
    public Observable<Object> getDocumentBySlug(final String slug) {
        // flatMap defers the endpoint call until a session is emitted, and the anonymous function
        // captures the final arguments for that later call.
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> apply(ClientSession clientSession) {
                return result.getDocumentBySlug(slug);
            }
        });
    }

    @Override
    public Observable<RecommendationResponse> fetchRecommendation(final String slug, final RecommendationRequestBody requestBody) {
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<RecommendationResponse>>() {
            @Override
            public ObservableSource<RecommendationResponse> apply(ClientSession session) {
                return result.fetchRecommendation(slug, requestBody);
            }
        });
    }

    @Override
    public Observable<List<Object>> getDocumentsByType(final String type, final String typeValue, final String version) {
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<List<Object>>>() {
            @Override
            public ObservableSource<List<Object>> apply(ClientSession clientSession) {
                return result.getDocumentsByType(type, typeValue, version);
            }
        });
    }

    @Override
    public Observable<ScreenViewResponse> generateScreenViews() {
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<ScreenViewResponse>>() {
            @Override
            public ObservableSource<ScreenViewResponse> apply(ClientSession session) {
                return result.generateScreenViews();
            }
        });
    }
}
