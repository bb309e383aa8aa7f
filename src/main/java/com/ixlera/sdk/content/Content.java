package com.ixlera.sdk.content;

import com.ixlera.sdk.content.model.DocumentsApiQuery;
import com.ixlera.sdk.content.model.ScreenViewResponse;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.net.config.DefaultSchedulerProvider;

import java.util.List;

/**
 * Static entry point for content calls. init must run first, because every method delegates to a
 * static service that is null until then.
 */
public abstract class Content {

    private static ContentService contentService;

    /**
     * Fetch document by slug
     *
     * @param documentSlug slug name
     * @return API response
     */
    public static IDataApiCall<Object> getDocument(String documentSlug) {
        return contentService.getDocument(documentSlug);
    }

    /**
     * Fetch array of documents by document type and version
     *
     * @param query DocumentsApiQuery structure
     * @return API response
     */
    public static IDataApiCall<List<Object>> getDocuments(DocumentsApiQuery query) {
        return contentService.getDocuments(query);
    }

    public static IDataApiCall<RecommendationResponse> getRecommendations(String recommendationSlug, RecommendationRequestBody recommendationRequestBody) {
        return contentService.getRecommendations(recommendationSlug, recommendationRequestBody);
    }

    /**
     * Fetch screen view from API
     *
     * @return API response
     */
    public static IDataApiCall<ScreenViewResponse> getScreenView() {
        return contentService.getScreenView();
    }

    /**
     * Allowed only once: a second call throws ExceptionInInitializerError instead of replacing the
     * existing service.
     */
    public static void init() {
        if (contentService != null) {
            // Callers catching Exception will not catch this, because ExceptionInInitializerError
            // is an Error.
            throw new ExceptionInInitializerError("Init method can be called only once");
        }
        contentService = new ContentService(new DefaultSchedulerProvider());
    }
}
