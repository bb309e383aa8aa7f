/*
 * Declares the HTTP endpoints of the schema service as a Retrofit interface, each returning an
 * RxJava Observable that emits the decoded response body. SchemaServiceImpl extends a request base
 * typed on this interface.
 */
package com.ixlera.sdk.content.api;

import com.ixlera.sdk.content.model.ScreenViewResponse;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SchemaApi {
    @GET("schema-service/document/slug/{slug_name}")
    Observable<Object> getDocumentBySlug(@Path("slug_name") String slugName);

    /**
     * Both path segments are filled from the arguments, and Retrofit leaves out the version query
     * parameter when it is null.
     */
    @GET("schema-service/document/{type}/{type_value}")
    Observable<List<Object>> getDocumentsByType(@Path(value = "type") String type, @Path(value = "type_value") String typeValue, @Query("version") String version);

    @GET("schema-service/v2/screenViews/generate")
    Observable<ScreenViewResponse> generateScreenViews();

    /**
     * Uses the same path as getDocumentBySlug, but as a POST, so the slug picks the document and
     * the body carries the recommendation inputs.
     */
    @POST("schema-service/document/slug/{slug_name}")
    Observable<RecommendationResponse> fetchRecommendation(@Path(value = "slug_name") String slug, @Body RecommendationRequestBody recommendationRequestBody);
}
