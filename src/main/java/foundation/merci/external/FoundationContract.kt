/*
 * Forwards every FoundationEventCallback event to a client-supplied callback that can be swapped
 * at any time. Each instance registers itself with FoundationEventManager when constructed, and
 * each override passes its arguments through unchanged. While the client callback is null, events
 * are silently dropped.
 */
package foundation.merci.external

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import foundation.merci.external.data.model.MCIDynamicLinkData
import foundation.merci.external.event.ClientEventCallback
import foundation.merci.external.event.FoundationEventCallback
import foundation.merci.external.event.FoundationEventManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class FoundationContract(
    private var clientEventCallback: ClientEventCallback?
) : FoundationEventCallback {

    protected val disposables = CompositeDisposable()

    init {
        // Runs inside the base constructor, so registration happens before any subclass property
        // is initialized.
        with(FoundationEventManager) { this@FoundationContract.registerEventCallback() }
    }

    /**
     * Passing null keeps the instance registered with the manager but turns every forwarded event
     * into a no-op.
     */
    fun updateCallback(clientEventCallback: ClientEventCallback?) {
        this.clientEventCallback = clientEventCallback
    }

    override fun onSupportRequested(activity: FragmentActivity, extras: Bundle?) {
        clientEventCallback?.onSupportRequested(activity, extras)
    }

    override fun onValidatePassword(
        context: Context,
        password: String,
        callback: (Completable) -> Unit
    ) {
        // The callback is handed over as is; with no client callback it is never invoked, so the
        // caller never receives a Completable.
        clientEventCallback?.onValidatePassword(context, password, callback)
    }

    override fun onSessionLocked(context: Context) {
        clientEventCallback?.onSessionLocked(context)
    }

    override fun onActivateCustomerAccount(activity: FragmentActivity) {
        clientEventCallback?.onActivateCustomerAccount(activity)
    }

    override fun onReloadWalletRequested(context: Context, customerAccountId: String?) {
        clientEventCallback?.onReloadWalletRequested(context, customerAccountId)
    }

    override fun onAuthenticated(context: Context) {
        clientEventCallback?.onAuthenticated(context)
    }

    override fun onNewPushToken(context: Context, token: String?) {
        clientEventCallback?.onNewPushToken(context, token)
    }

    override fun onDispatchDynamicLink(data: MCIDynamicLinkData) {
        clientEventCallback?.onDispatchDynamicLink(data)
    }
}
