/*
 * Gson model of the extras block inside a recommendation result, carrying the correlation id read
 * by RecommendationResponse, the slot list and untyped context items.
 */
package com.ixlera.sdk.content.model.recommendation;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Extras {
    @SerializedName("contextItems")
    @Expose
    private Object contextItems;
    @SerializedName("correlationId")
    @Expose
    private String correlationId;
    /**
     * Explicitly null; when the JSON has no slots key Gson leaves it null, so callers must check
     * before iterating.
     */
    @SerializedName("slots")
    @Expose
    private List<Slot> slots = null;

    public Object getContextItems() {
        return contextItems;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public void setContextItems(Object contextItems) {
        this.contextItems = contextItems;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setSlots(List<Slot> slots) {
        this.slots = slots;
    }
}
