/*
 * React Native host activity that starts a JavaScript component and passes it the text of a
 * bundled JSON asset as a launch option. The delegate built in createReactActivityDelegate calls
 * readConfigFile while it builds the launch options. If reading fails, an alert dialog is shown
 * and the component starts with an empty options bundle.
 */
package com.renlania;

import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MainActivity extends ReactActivity {

    public static String CONFIGFILE = "ypappconfig.json";

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // Passes null instead of savedInstanceState, so no earlier instance state is restored when
        // the activity is recreated.
        super.onCreate( null );
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate( this, getMainComponentName() ) {
            @Override
            protected Bundle getLaunchOptions() {
                Bundle initParam = new Bundle();
                try {
                    // Stored under the key configObjectString as the raw file text; nothing here
                    // parses the JSON.
                    initParam.putString( "configObjectString", readConfigFile( CONFIGFILE ) );
                } catch ( Exception e ) {
                    new AlertDialog.Builder( getContext() ).setMessage( "Arquivo appConfig.json não encontrado" ).setTitle( "Erro ao iniciar aplicação" ).show();
                }
                return initParam;
            }
        };
    }

    /**
     * Reads the whole asset one byte at a time and decodes the collected bytes as UTF-8. If the
     * asset is missing, open throws an IOException, which reaches the caller.
     */
    protected String readConfigFile( String filename ) throws IOException {
        AssetManager assetManager = getAssets();
        try ( BufferedInputStream is = new BufferedInputStream( assetManager.open( filename ) ) ) {
            int k;
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            k = is.read();
            while ( k != -1 ) {
                os.write( (byte) k );
                k = is.read();
            }
            return os.toString( "UTF-8" );
        }
    }

    @Override
    protected String getMainComponentName() {
        return "renlania";
    }
}
