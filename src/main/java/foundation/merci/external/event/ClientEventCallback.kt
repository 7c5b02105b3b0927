/*
 * Gives every FoundationEventCallback method an empty body, so a client implements this interface
 * and overrides only the events it cares about. Events it does not override are ignored when
 * EventDispatcher notifies it.
 */
package foundation.merci.external.event

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import foundation.merci.external.data.model.MCIDynamicLinkData

import io.reactivex.rxjava3.core.Completable

interface ClientEventCallback : FoundationEventCallback {

    override fun onSupportRequested(activity: FragmentActivity, extras: Bundle?) {}

    /**
     * The default body never invokes callback, so no Completable is handed back.
     */
    override fun onValidatePassword(context: Context, password: String, callback: (Completable) -> Unit) {}

    override fun onSessionLocked(context: Context) {}

    override fun onActivateCustomerAccount(activity: FragmentActivity) {}

    override fun onReloadWalletRequested(context: Context, customerAccountId: String?) {}

    override fun onAuthenticated(context: Context) {}

    override fun onNewPushToken(context: Context, token: String?) {}

    override fun onDispatchDynamicLink(data: MCIDynamicLinkData) {}
}
