package com.ixlera.sdk.client.model;

import wx.c_2;

@SuppressWarnings("unused")
public final class ConfirmEmailChange {

    @c_2("token")
    private final String token;
    @c_2("newsletterAgreement")
    private final boolean newsletterAgreement;

    /**
     * newsletterAgreement is a primitive, so it is always sent as true or false.
     */
    public ConfirmEmailChange(String token, boolean newsletterAgreement) {
        this.token = token;
        this.newsletterAgreement = newsletterAgreement;
    }
}
