/*
 * Gson model of the recommended block: raw item maps plus extras, turned into Recommendation
 * objects on demand.
 */
package com.ixlera.sdk.content.model.recommendation;

import com.ixlera.sdk.content.widgets.dataModel.Recommendation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Recommended {
    @SerializedName("data")
    @Expose
    private List<HashMap<String, Object>> data;
    @SerializedName("extras")
    @Expose
    private Extras extras;

    public Recommended() {
    }

    public Extras getExtras() {
        return extras;
    }

    /**
     * Wraps each item map in a Recommendation keyed by its itemId entry, keeping list order. data
     * must be non-null, an item without itemId gets a null key, and a non-string itemId throws
     * ClassCastException. For example, maps with itemId A and B give Recommendations A then B.
     */
    public List<Recommendation> getRecommendations() {
        List<Recommendation> recommendations = new ArrayList<>();

        for (HashMap<String, Object> hashMap : this.data) {
            recommendations.add(new Recommendation(hashMap, (String) hashMap.get("itemId")));
        }
        return recommendations;
    }

    public void setData(List<HashMap<String, Object>> data) {
        this.data = data;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }
}
