/*
 * Gives the host app one entry point to the SDK. instantiate builds it from credentials,
 * environment and providers through MerciSDK.Builder. The other functions hold no state of their
 * own and forward to MerciSDK.instance, passing their callbacks through unchanged.
 */
package kit.merci

import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import foundation.merci.external.Environment
import foundation.merci.external.data.model.MCICallback
import foundation.merci.external.data.model.MCICustomerAccountInfo

import kit.merci.provider.ClientProvider
import kit.merci.provider.ClientSecurityProvider
import kit.merci.sdk.components.MCIModule

object Merci {
    fun instantiate(
        application: Application,
        clientId: String,
        clientSecret: String,
        environment: Environment,
        clientSecurityProvider: ClientSecurityProvider,
        clientProvider: ClientProvider? = null,
    ) {
        val builder = MerciSDK.Builder(
            application,
            clientId,
            clientSecret,
            environment,
            clientProvider,
            clientSecurityProvider
        )

        // The client event callback is registered only when a ClientProvider is given.
        // clientProvider still goes to the builder either way, null included.
        if(clientProvider != null) {
            builder.clientEventCallback(MerciClientCallback(clientProvider))
        }

        builder.build()
    }

    /**
     * callback defaults to doing nothing; start decides when it is invoked and with which
     * Throwable.
     */
    fun launch(
        activity: AppCompatActivity,
        module: MCIModule,
        callback: (Throwable?) -> Unit = {}
    ) {
        // Every call below reaches the SDK through MerciSDK.instance.
        with(MerciSDK.instance) {
            start(activity, module, callback)
        }
    }

    fun authenticate(vatNumber: String, callback: MCICallback<Void?> ) {
        with(MerciSDK.instance) {
            authenticate(vatNumber, callback)
        }
    }

    /**
     * The callback is optional, and a null callback is passed straight to the SDK.
     */
    fun revokeAuthentication(callback: (() -> Unit)? = null) {
        with(MerciSDK.instance) {
            revokeAuthentication(callback)
        }
    }

    fun isAuthenticated(): Boolean {
        return MerciSDK.instance.isAuthenticated
    }

    fun listAccounts(context: Context, callback: (List<MCICustomerAccountInfo>?, Throwable?) -> Unit) {
        with(MerciSDK.instance) {
            listAccounts(context, callback)
        }
    }
}
