/*
 * Callbacks a loader reports to: the built item list on success, or the API error.
 */
package com.ixlera.sdk.content.widgets.b;

import com.ixlera.sdk.content.widgets.d.WidgetItem;
import com.ixlera.sdk.error.ApiError;

import java.util.ArrayList;

public interface WidgetLoadListener {
    void onSuccess(ArrayList<WidgetItem> items);
    void onError(ApiError error);
}
