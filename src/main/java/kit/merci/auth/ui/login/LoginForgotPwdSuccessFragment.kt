/*
 * Success screen whose button click pops the navigation back stack, returning to the previous
 * destination.
 */
package kit.merci.auth.ui.login

import androidx.navigation.fragment.findNavController

import foundation.merci.external.ui.success.DefaultSuccessFragment

class LoginForgotPwdSuccessFragment : DefaultSuccessFragment() {

    override fun buttonClick() {
        findNavController().popBackStack()
    }
}
