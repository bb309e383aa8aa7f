/*
 * Declares the schema operations the SDK exposes, mirroring SchemaApi's endpoints with the same
 * parameters and Observable results, so callers depend on this contract rather than on the
 * Retrofit interface; SchemaServiceImpl implements it.
 */
package com.ixlera.sdk.content.impl;

import com.ixlera.sdk.content.model.ScreenViewResponse;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;

import java.util.List;

import io.reactivex.Observable;

public interface SchemaService {
    Observable<Object> getDocumentBySlug(String slug);

    Observable<List<Object>> getDocumentsByType(String type, String typeValue, String version);

    Observable<ScreenViewResponse> generateScreenViews();

    Observable<RecommendationResponse> fetchRecommendation(String slug, RecommendationRequestBody requestBody);
}
