/*
 * Holds one token set from JavaScript and returns it to the SDK both on the first request and on
 * retries, ignoring the retry string. Until setToken runs, callbacks receive null.
 */
package com.renlania;

import foundation.merci.external.data.model.MCICallback;

import kit.merci.provider.ClientSecurityProvider;

public class YPClientSecurityProvider implements ClientSecurityProvider {

    private String token;

    @Override
    public void externalToken( MCICallback<String> mciCallback ) {
        mciCallback.onSuccess( token );
    }

    @Override
    public void retryToken( String s, MCICallback<String> mciCallback ) {
        mciCallback.onSuccess( token );
    }

    public String getSessionToken() {
        return token;
    }

    public void setToken( String token ) {
        this.token = token;
    }

}
