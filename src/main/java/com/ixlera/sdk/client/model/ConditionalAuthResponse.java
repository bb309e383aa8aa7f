package com.ixlera.sdk.client.model;

import java.util.ArrayList;

/**
 * The type Conditional auth response.
 */
public class ConditionalAuthResponse {

    /**
     * Every field stays null when the no-argument constructor is used. The Long fields are
     * nullable, so unboxing them may throw.
     */
    private ArrayList<Object> conditions;
    private Long created;
    private String customId;
    private Long expiration;
    private String origin;
    private String realm;
    private String status;
    private String token;

    /**
     * Instantiates a new Conditional auth response.
     *
     * @param token      the token
     * @param status     the status
     * @param conditions the conditions
     * @param expiration the expiration
     * @param created    the created
     * @param origin     the origin
     * @param customId   the custom id
     * @param realm      the realm
     */
    public ConditionalAuthResponse(String token, String status, ArrayList<Object> conditions, Long expiration, Long created, String origin, String customId, String realm) {
        // Values are stored as given. Only conditions, status and token can be changed afterwards.
        this.token = token;
        this.status = status;
        this.conditions = conditions;
        this.expiration = expiration;
        this.created = created;
        this.origin = origin;
        this.customId = customId;
        this.realm = realm;
    }

    /**
     * Gets conditions.
     *
     * @return the conditions
     */
    public ArrayList<Object> getConditions() {
        return conditions;
    }

    /**
     * Gets created.
     *
     * @return the created
     */
    public Long getCreated() {
        return created;
    }

    /**
     * Gets custom id.
     *
     * @return the custom id
     */
    public String getCustomId() {
        return customId;
    }

    /**
     * Gets expiration.
     *
     * @return the expiration
     */
    public Long getExpiration() {
        return expiration;
    }

    /**
     * Gets origin.
     *
     * @return the origin
     */
    public String getOrigin() {
        return origin;
    }

    /**
     * Gets realm.
     *
     * @return the realm
     */
    public String getRealm() {
        return realm;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Gets token.
     *
     * @return the token
     */
    public String getToken() {
        return token;
    }

    /**
     * Sets conditions.
     *
     * @param conditions the conditions
     */
    public void setConditions(ArrayList<Object> conditions) {
        // Replaces the list reference; the caller's list is what is held.
        this.conditions = conditions;
    }

    /**
     * Sets status.
     *
     * @param status the status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Sets token.
     *
     * @param token the token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Instantiates an empty Conditional auth response.
     */
    public ConditionalAuthResponse() {
    }
}
