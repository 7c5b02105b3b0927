/*
 * Contract for receiving SDK events, with one method per event type that EventDispatcher routes.
 * Each method is handed the context or activity its event carries. Implementations join the
 * dispatch list through FoundationEventManager.
 */
package foundation.merci.external.event

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import foundation.merci.external.data.model.MCIDynamicLinkData

import io.reactivex.rxjava3.core.Completable

interface FoundationEventCallback {
    /**
     * extras defaults to null, and overrides inherit this default because they cannot redeclare
     * it.
     */
    fun onSupportRequested(activity: FragmentActivity, extras: Bundle? = null)
    fun onValidatePassword(
        context: Context,
        password: String,
        callback: (Completable) -> Unit
    )
    fun onSessionLocked(context: Context)
    fun onActivateCustomerAccount(activity: FragmentActivity)
    fun onReloadWalletRequested(context: Context, customerAccountId: String?)
    fun onAuthenticated(context: Context)
    fun onNewPushToken(context: Context, token: String?)
    fun onDispatchDynamicLink(data: MCIDynamicLinkData)
}
