/*
 * Holds the entered SMS code, validates or resends it and publishes each outcome as a one-shot
 * event.
 */
package kit.merci.auth.ui.validation

import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.arch.viewmodel.ViewModelAction

interface ValidateCodeViewModelContract {

    var SMS: String

    /**
     * This is only a length check: "12345" fails and any six characters pass. The default expiry
     * is 60 seconds.
     */
    fun codeIsValid(): Boolean = SMS.length == 6

    fun validateCode()

    fun resendCode()

    val validateCodeAction: SingleLiveEvent<ViewModelAction>

    val resendCodeAction: SingleLiveEvent<ViewModelAction>

    val expirationTimeInSeconds: Int get() = 60

    val requestedTimeInMillis: Long? get() = null
}
