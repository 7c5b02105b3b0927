/*
 * Answers the SDK's client events on behalf of the host app. Most handlers just defer to the
 * ClientEventCallback defaults. Two handlers add behaviour: one checks a password through
 * CustomerUseCase and hands back the outcome as a Completable, and the other routes support
 * requests to the ClientProvider given at construction.
 */
package kit.merci

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import foundation.merci.external.data.model.MCIDynamicLinkData
import foundation.merci.external.data.model.PasswordValidation
import foundation.merci.external.event.ClientEventCallback

import io.reactivex.rxjava3.core.Completable

import kit.merci.auth.domain.CustomerUseCase
import kit.merci.provider.ClientProvider

class MerciClientCallback(private val clientProvider: ClientProvider): ClientEventCallback{

    override fun onActivateCustomerAccount(activity: FragmentActivity) {
        super.onActivateCustomerAccount(activity)
    }

    override fun onAuthenticated(context: Context) {
        super.onAuthenticated(context)
    }

    override fun onDispatchDynamicLink(data: MCIDynamicLinkData) {
        super.onDispatchDynamicLink(data)
    }

    override fun onNewPushToken(context: Context, value: String?) {
        super.onNewPushToken(context, value)
    }

    override fun onReloadWalletRequested(context: Context, value: String?) {
        super.onReloadWalletRequested(context, value)
    }

    override fun onSessionLocked(context: Context) {
        super.onSessionLocked(context)
    }

    /**
     * The check is passed to function as a Completable; the mapping of its result below runs only
     * when that Completable is subscribed.
     */
    override fun onValidatePassword(
        context: Context,
        password: String,
        function: (Completable) -> Unit
    ) {
        // The password sheets' check: the password stored at log-in; LOCKED closes the sheet.
        function(CustomerUseCase.newInstance(context).validatePasswordOperator(context, password).flatMapCompletable {
            // MATCHES completes; LOCKED fails with IllegalAccessException, and any other result
            // fails with IllegalArgumentException, so a subscriber can tell a locked password from
            // a wrong one by exception type.
            when (it) {
                PasswordValidation.MATCHES -> Completable.complete()
                PasswordValidation.LOCKED -> Completable.error(IllegalAccessException("Password locked"))
                else -> Completable.error(IllegalArgumentException("Wrong password"))
            }
        })
    }

    override fun onSupportRequested(activity: FragmentActivity, extras: Bundle?) {
        // extras is ignored here; only the activity reaches the provider.
        clientProvider.supportRequested(activity)
    }
}
