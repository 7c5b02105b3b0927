/*
 * React Native bridge module that exposes the Merci SDK to JavaScript under the name MerciModule.
 * instantiate must run first: it creates the security and client providers and registers them with
 * the SDK singleton. setSecurityToken later writes into that same security provider.
 * Authentication results and status are reported through promises, while the launch methods open
 * SDK screens on the current activity and only log failures.
 */
package com.renlania;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import foundation.merci.external.Environment;
import foundation.merci.external.data.model.MCICallback;

import kit.merci.Merci;
import kit.merci.marketplace.MarketPay;
import kit.merci.offline.payment.Payment;
import kit.merci.provider.ClientProvider;

public class MerciModule extends ReactContextBaseJavaModule {

    private ClientProvider clientProvider;
    private YPClientSecurityProvider clientSecurityProvider;

    /**
     * Static, so the context of the most recently constructed module is shared by all instances
     * and is used to reach the current activity.
     */
    private static ReactApplicationContext reactContext;

    public MerciModule( ReactApplicationContext context ) {
        super( context );
        reactContext = context;
    }

    @Override
    public String getName() {
        return "MerciModule";
    }

    @ReactMethod
    public void instantiate( String clientId, String clientSecret ) {
        // setSecurityToken dereferences this field, so calling it before instantiate fails on a
        // null provider.
        clientSecurityProvider = new YPClientSecurityProvider();
        clientProvider = new YPClientProvider();
        // Needs a current activity to get the Application from, and always selects the production
        // environment.
        Merci.INSTANCE.instantiate(
                reactContext.getCurrentActivity().getApplication(),
                clientId,
                clientSecret,
                Environment.PRODUCTION,
                clientSecurityProvider,
                clientProvider
        );
    }

    @ReactMethod
    public void setSecurityToken( String token ) {
        clientSecurityProvider.setToken( token );
    }

    @ReactMethod
    public void authenticate( String userId, Promise promise ) {
        Merci.INSTANCE.authenticate( userId, new MCICallback<Void>() {
            @Override
            public void onSuccess( Void result ) {
                // Resolves with true because the success callback carries no value.
                promise.resolve( true );
            }

            @Override
            public void onError( Throwable throwable ) {
                promise.reject( "Merci Authentication Error", throwable );
            }
        } );
    }

    @ReactMethod
    public void revokeAuthentication() {
        Merci.INSTANCE.revokeAuthentication( () -> {
            // The callback only logs; returning null satisfies the callback's return type.
            Log.d( "MCI-DEBUG", "Revoke callback with lamba" );
            return null;
        } );
    }

    @ReactMethod
    public void isAuthenticated( Promise promise ) {
        // Resolved at once with the SDK's current state; no callback is involved.
        promise.resolve( Merci.INSTANCE.isAuthenticated() );

    }

    @ReactMethod
    public void launchPayment() {
        // The current activity must be an AppCompatActivity, or this cast throws
        // ClassCastException. Launch errors are only logged and never reach JavaScript.
        Merci.INSTANCE.launch( ( AppCompatActivity ) reactContext.getCurrentActivity(), Payment.INSTANCE, e -> {
            Log.e( "MCI-DEBUG", "Merci launch error without lambda", e );
            return null;
        } );
    }

    @ReactMethod
    public void launchMarketPay() {
        Merci.INSTANCE.launch( ( AppCompatActivity ) reactContext.getCurrentActivity(), MarketPay.INSTANCE, e -> {
            Log.e( "MCI-DEBUG", "Merci launch error without lambda", e );
            return null;
        } );
    }
}
