package com.ixlera.sdk.injector.net.model.push.model;

import com.ixlera.sdk.injector.net.model.ContentType;
import com.ixlera.sdk.injector.net.model.MessageType;

import wx.c_2;

/**
 * Represents base common data for Ixlera push actions.
 * <p>
 * Used in: {@link com.ixlera.sdk.injector.net.model.push.notification.IxleraPush}.
 */
public class IxleraData {

    @c_2("issuer")
    public String issuer;
    @c_2("messageType")
    public String messageType;
    @c_2("contentType")
    public String contentType;

    /**
     * Parses the raw string on every call; whatever getByType returns for an unmatched or null
     * type is passed straight through.
     */
    public ContentType getContentType() {
        return ContentType.getByType(contentType);
    }

    public String getIssuer() {
        return issuer;
    }

    /**
     * Like getContentType, this converts the stored string lazily, so the raw field can hold
     * values the enum does not know.
     */
    public MessageType getMessageType() {
        return MessageType.getByType(messageType);
    }
}
