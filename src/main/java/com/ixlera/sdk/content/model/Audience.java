/*
 * Gson model of a screen view's audience, holding a list of ids and a query string read from the
 * JSON keys of the same names; either field stays null when its key is absent.
 */
package com.ixlera.sdk.content.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Audience {
    @SerializedName("ids")
    @Expose
    private List<String> ids;
    @SerializedName("query")
    @Expose
    private String query;

    public List<String> getIds() {
        return ids;
    }

    public String getQuery() {
        return query;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
