/*
 * Gson model of one slot in Extras, pairing an integer id and a name with the ids of the items
 * placed in that slot.
 */
package com.ixlera.sdk.content.model.recommendation;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slot {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Explicitly null, and it stays null when the JSON omits itemIds.
     */
    @SerializedName("itemIds")
    @Expose
    private List<String> itemIds = null;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public String getName() {
        return name;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public void setName(String name) {
        this.name = name;
    }
}
