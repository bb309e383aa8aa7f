/*
 * A lazily created singleton API configuration that reads the default base URL once in its
 * constructor and returns that stored value from every later getBaseUrl call. Cloning is left to
 * the superclass.
 */
package com.ixlera.sdk.client.configuration;

import com.ixlera.sdk.core.api.DefaultApiConfiguration;

public class SessionManager extends DefaultApiConfiguration implements SessionContract {

    private static SessionManager instance;
    private String uuid;

    private SessionManager() {
        uuid = super.getBaseUrl();
    }

    public static SessionContract getInstance() {
        if(instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    @Override
    public String getBaseUrl() {
        return uuid;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
