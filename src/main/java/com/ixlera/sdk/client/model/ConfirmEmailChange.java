/*
 * Immutable request body pairing a confirmation token with the newsletter choice; the flag is a
 * primitive boolean, so it is always written as true or false.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class ConfirmEmailChange {

    @SerializedName("token")
    private final String token;
    @SerializedName("newsletterAgreement")
    private final boolean newsletterAgreement;

    public ConfirmEmailChange(String token, boolean newsletterAgreement) {
        this.token = token;
        this.newsletterAgreement = newsletterAgreement;
    }
}
