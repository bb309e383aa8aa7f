package com.ixlera.sdk.content.widgets.listener;

import com.ixlera.sdk.content.widgets.dataModel.ContentWidgetRecommendationDataModel;
import com.ixlera.sdk.content.widgets.dataModel.Recommendation;

/**
 * Maps a recommended item's attributes to what its card shows.
 */
public interface OnRecommendationModelMapper {

    /**
     * The attributes arrive as Object values, so the mapper does the casting.
     */
    ContentWidgetRecommendationDataModel onRecommendationMapping(Recommendation recommendation);
}
