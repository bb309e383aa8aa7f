/*
 * Fetches recommendations for the slug in the options and turns each one into a RecommendationItem
 * for the listener. load starts a request, and any call still held is cancelled first. A productId
 * attribute, when present, goes into the request body. Each result is mapped through the options'
 * mapper and paired with the response's campaign hash and id.
 */
package com.ixlera.sdk.content.widgets.b;

import com.ixlera.sdk.content.Content;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.content.widgets.d.RecommendationItem;
import com.ixlera.sdk.content.widgets.d.WidgetItem;
import com.ixlera.sdk.content.widgets.dataModel.ContentWidgetRecommendationDataModel;
import com.ixlera.sdk.content.widgets.dataModel.Recommendation;
import com.ixlera.sdk.content.widgets.model.ContentWidgetRecommendationsOptions;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.error.ApiError;

import java.util.ArrayList;

public class RecommendationLoader extends WidgetDataLoader {
    private IDataApiCall<RecommendationResponse> call;

    public RecommendationLoader(ContentWidgetRecommendationsOptions options) {
        super(options);
    }

    private void fetchRecommendations() {
        ContentWidgetRecommendationsOptions options = (ContentWidgetRecommendationsOptions) this.options;
        // The field holds one call at a time, so the earlier one is cancelled before it is
        // replaced.
        if (call != null) {
            call.cancel();
        }

        RecommendationRequestBody b = new RecommendationRequestBody();
        // The value is sent as its string form, so a numeric id of 42 becomes "42".
        if (options.attributes.containsKey("productId")) {
            b.setProductId(options.attributes.get("productId").toString());
        }
        call = Content.getRecommendations(options.slug, b);
        this.call.execute(result -> onRecommendationsLoaded(options, result), this::onRecommendationsFailed);
    }

    @Override
    public void load() {
        this.fetchRecommendations();

    }

    private void onRecommendationsLoaded(ContentWidgetRecommendationsOptions options, RecommendationResponse response) {
        // A null response leads to no callback at all, neither success nor error.
        if (response != null) {
            ArrayList<WidgetItem> items = new ArrayList<>();

            for (Recommendation recommendation : response.getRecommendations()) {
                ContentWidgetRecommendationDataModel model = options.mapper.onRecommendationMapping(recommendation);
                // Every item from one response carries the same campaign hash and id.
                items.add(new RecommendationItem(model, recommendation, response.getCampaignHash(), response.getCampaignId()));
            }

            // With no listener set, the built items are dropped.
            if (this.listener != null) {
                this.listener.onSuccess(items);
            }
        }
    }

    private void onRecommendationsFailed(ApiError apiError) {
        if (this.listener != null) {
            this.listener.onError(apiError);
        }
    }
}
