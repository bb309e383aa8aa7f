/*
 * Turns an incoming push data map into a banner. The raw content string is wrapped as the value of
 * a content key so Gson can parse it into a TemplateBanner, and the issuer, message type and
 * content type strings are copied from the map. validate then checks the result: it fails when
 * isBannerValid is false and otherwise defers to the template's own check.
 */
package com.ixlera.sdk.injector.net.model.push.banner;

import com.ixlera.sdk.injector.IxleraPushKeys;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.ContentType;
import com.ixlera.sdk.injector.net.model.MessageType;
import com.ixlera.sdk.injector.net.model.push.model.IxleraData;

import java.io.Serializable;
import java.util.Map;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

/**
 * Push payload whose "content" entry holds a JSON-encoded TemplateBanner; issuer and type fields
 * come from IxleraData.
 */
public class IxleraBanner extends IxleraData implements  Serializable, Validable {


    @SerializedName("content")
    private TemplateBanner templateBanner;

    public static IxleraBanner fromJson(Map<String, String> data, Gson gson) {
        IxleraBanner ixleraBanner = null;
        try {
            // Example: content {"trigger":"x"} becomes {"content": {"trigger":"x"}}. A missing
            // content entry gives {"content": null}, which leaves templateBanner null so validate
            // throws.
            ixleraBanner = gson.fromJson("{\"content\": " + data.get("content") + "}", IxleraBanner.class);
            ixleraBanner.issuer = data.get(IxleraPushKeys.ISSUER.getKey());
            ixleraBanner.messageType = data.get(IxleraPushKeys.MESSAGE_TYPE.getKey());
            ixleraBanner.contentType = data.get(IxleraPushKeys.CONTENT_TYPE.getKey());
            ixleraBanner.validate();
        } catch (Exception e) {
            // Errors are only printed. A parse failure returns null, while a banner that fails
            // validate is still returned, so callers check isBannerValid.
            e.printStackTrace();
        }
        return ixleraBanner;
    }

    public TemplateBanner getTemplateBanner() {
        return templateBanner;
    }

    /**
     * All four conditions must hold: Ixlera issuer, known content type, known message type and
     * parsed content.
     */
    public boolean isBannerValid(){
        return (isIxleraIssuer() && getContentType() != ContentType.UNKNOWN
                && getMessageType() != MessageType.UNKNOWN
                && getTemplateBanner() != null);
    }

    public boolean isIxleraIssuer(){
        // Calling equals on the constant makes a null issuer give false rather than throw.
        return IxleraPushKeys.IXLERA_ISSUER.getKey().equals(issuer);
    }

    @Override
    public void validate() throws ValidationException {
        if (!isBannerValid()) throw new ValidationException("Banner is invalid");
        templateBanner.validate();
    }

}
