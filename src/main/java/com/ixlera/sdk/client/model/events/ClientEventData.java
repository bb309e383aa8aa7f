/*
 * Event record with a time, action, label, client map and params map. Each field is marked
 * @Expose, so it is included when Gson is built to require that annotation. Typed accessors read
 * the email, clientId and uuid entries out of the untyped client map.
 */
package com.ixlera.sdk.client.model.events;

import java.util.HashMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientEventData {

    @Expose
    @SerializedName("time")
    private String time;

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("client")
    private HashMap<String, Object> client;

    /**
     * Starts as an empty map, so getParams returns a non-null value until setParams replaces it.
     */
    @Expose
    @SerializedName("params")
    private HashMap<String, Object> params = new HashMap<>();


    public String getAction() {
        return action;
    }

    public HashMap<String, Object> getClient() {
        return client;
    }

    /**
     * Returns null when the key is absent. Throws NullPointerException if the client map was never
     * set.
     */
    public String getClientEmail() {
        Object value = client.get("email");
        if (value != null) {
            return value.toString();
        }
        return null;
    }

    /**
     * Returns -1 when the key is missing. Any stored Number, such as a Double produced by JSON
     * parsing, is converted to int.
     */
    public int getClientId() {
        Object value = client.get("clientId");
        if (value != null) {
            return ((Number) value).intValue();
        }
        return -1;
    }

    /**
     * Same lookup as getClientEmail, for the "uuid" entry; a value that is not a string is turned
     * into text through toString.
     */
    public String getClientUuid() {
        Object value = client.get("uuid");
        if (value != null) {
            return value.toString();
        }
        return null;
    }

    public String getLabel() {
        return label;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getTime() {
        return time;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setClient(HashMap<String, Object> client) {
        this.client = client;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
