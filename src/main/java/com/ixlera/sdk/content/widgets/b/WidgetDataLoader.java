/*
 * Base loader that holds the widget options and a listener. Here load does nothing and subclasses
 * override it. createLoader picks a subclass from the runtime class of the options.
 */
package com.ixlera.sdk.content.widgets.b;

import com.ixlera.sdk.content.widgets.model.ContentWidgetOptions;
import com.ixlera.sdk.content.widgets.model.ContentWidgetRecommendationsOptions;

public class WidgetDataLoader {
    public ContentWidgetOptions options;
    public WidgetLoadListener listener;

    public WidgetDataLoader(ContentWidgetOptions options) {
        this.options = options;
    }

    public void setListener(WidgetLoadListener listener) {
        this.listener = listener;
    }

    public void load(){}
    public WidgetDataLoader createLoader() {
        // Only an exact class match counts, so a subclass of these options, like any other options
        // type, gets null.
        if (options.getClass().equals(ContentWidgetRecommendationsOptions.class)){
            return new RecommendationLoader((ContentWidgetRecommendationsOptions) options);
        }
        return null;
    }

}
