/*
 * Gson model of one screen view returned by SchemaApi.generateScreenViews, with its audience,
 * free-form data and version metadata. Each field maps to the JSON key named in its annotation and
 * is read and written only through plain getters and setters.
 */
package com.ixlera.sdk.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScreenViewResponse {
    @SerializedName("audience")
    @Expose
    private Audience audience;
    /**
     * Timestamps stay as raw strings, and no date parsing happens here.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    /**
     * Declared as Object so any JSON shape is accepted; Gson turns objects into maps, arrays into
     * lists and numbers into Double values.
     */
    @SerializedName("data")
    @Expose
    private Object data;
    @SerializedName("hash")
    @Expose
    private String hash;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("parentVersion")
    @Expose
    private String parentVersion;
    @SerializedName("path")
    @Expose
    private String path;
    /**
     * Boxed so that a missing priority reads as null rather than zero.
     */
    @SerializedName("priority")
    @Expose
    private Integer priority;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("version")
    @Expose
    private String version;

    public Audience getAudience() {
        return audience;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getData() {
        return data;
    }

    public String getHash() {
        return hash;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentVersion() {
        return parentVersion;
    }

    public String getPath() {
        return path;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getVersion() {
        return version;
    }

    public void setAudience(Audience audience) {
        this.audience = audience;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentVersion(String parentVersion) {
        this.parentVersion = parentVersion;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
