/*
 * Declares the texts, optional support launcher and outcome callbacks a code-entry screen
 * provides. By default it has no launcher, shows the support UI and ignores resend results.
 */
package kit.merci.auth.ui.validation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface ValidateCodeFragmentContract<VM : ValidateCodeViewModelContract> {

    val subtitle: String

    val title: String

    val supportLauncher: ActivityResultLauncher<Intent>? get() = null

    fun shouldShowSupportUI(): Boolean = true

    fun onSuccess()

    fun onInvalidCode()

    fun onResendCodeSuccess() {}

    fun onResendCodeError() {}
}
