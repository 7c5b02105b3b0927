/*
 * Builds the auth view models by testing the requested class against five known types in order.
 * All but PasswordValidationViewModel are given a CustomerUseCase made from the application. Any
 * other class throws IllegalArgumentException.
 */
package kit.merci.auth.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel

import foundation.merci.external.arch.viewmodel.BaseViewModelFactory
import foundation.merci.external.ui.password.PasswordValidationViewModel

import kit.merci.auth.domain.CustomerUseCase

class ViewModelFactory(application: Application) : BaseViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new use case is built on every create call, even for PasswordValidationViewModel,
        // which does not take it.
        val cuc = CustomerUseCase.newInstance(application)

        val type = when {
            modelClass.isAssignableFrom(AuthViewModel::class.java) -> {
                AuthViewModel(application, cuc)
            }
            modelClass.isAssignableFrom(ResetPasswordViewModel::class.java) -> {
                ResetPasswordViewModel(application, cuc)
            }
            modelClass.isAssignableFrom(LogoutViewModel::class.java) -> {
                LogoutViewModel(cuc)
            }
            modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java) -> {
                ForgotPasswordViewModel(cuc)
            }
            modelClass.isAssignableFrom(PasswordValidationViewModel::class.java) -> {
                PasswordValidationViewModel(application)
            }
            else -> {
                throw IllegalArgumentException("ViewModel Class not found!!.")
            }
        }

        // The cast holds because each branch returns an instance whose class passed
        // isAssignableFrom, so it is a subtype of T.
        @Suppress("UNCHECKED_CAST")
        return type as T
    }
}
