/*
 * Client provider handed to the Merci SDK whose authentication, event and support-request
 * callbacks all do nothing, so the app gives no response to those SDK requests.
 */
package com.renlania;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import kit.merci.provider.ClientProvider;

class YPClientProvider extends ClientProvider {

    @Override
    public void authenticate( Context context ) {

    }

    @Override
    public void onEvent( String s, Map<String, ?> map ) {

    }

    @Override
    public void onWithdrawSupportRequested( FragmentActivity fragmentActivity ) {

    }

    @Override
    public void supportRequested( Context context ) {

    }
}
