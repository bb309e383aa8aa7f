/*
 * Options for a recommendations widget; the single constructor fills the inherited activity and
 * slug and adds a mapper, while attributes keeps the empty map from the parent.
 */
package com.ixlera.sdk.content.widgets.model;

import android.app.Activity;

import com.ixlera.sdk.content.widgets.listener.OnRecommendationModelMapper;

public class ContentWidgetRecommendationsOptions extends ContentWidgetOptions {
    public OnRecommendationModelMapper mapper;

    public ContentWidgetRecommendationsOptions(Activity activity, String slug, OnRecommendationModelMapper mapper) {
        this.activity = activity;
        this.slug = slug;
        this.mapper = mapper;
    }
}
