/*
 * Gson model for the common header of a push payload: issuer, message type and content type, kept
 * as raw strings. The two type getters convert the raw strings into enum values through each
 * enum's getByType lookup, so that conversion runs on every call and not during deserialization.
 */
package com.ixlera.sdk.injector.net.model.push.model;

import com.ixlera.sdk.injector.net.model.ContentType;
import com.ixlera.sdk.injector.net.model.MessageType;

import com.google.gson.annotations.SerializedName;

/**
 * Represents base common data for Ixlera push actions.
 * <p>
 * Used in: {@link com.ixlera.sdk.injector.net.model.push.notification.IxleraPush}.
 */
public class IxleraData {

    @SerializedName("issuer")
    public String issuer;
    @SerializedName("messageType")
    public String messageType;
    @SerializedName("contentType")
    public String contentType;

    public ContentType getContentType() {
        return ContentType.getByType(contentType);
    }

    public String getIssuer() {
        return issuer;
    }

    public MessageType getMessageType() {
        return MessageType.getByType(messageType);
    }
}
