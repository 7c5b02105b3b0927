/*
 * Builds CheckoutViewModel with a repository from CheckoutRemoteRepository.build() and preferences
 * built from the application. A request for any other class throws IllegalArgumentException.
 */
package kit.merci.checkout_v2.viewodel

import android.app.Application

import androidx.lifecycle.ViewModel

import foundation.merci.external.arch.viewmodel.BaseViewModelFactory
import foundation.merci.external.data.FoundationPreferences

import kit.merci.checkout_v2.network.CheckoutRemoteRepository

internal class CheckoutViewModelFactory(application: Application) : BaseViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of CheckoutViewModel.
        return (if (modelClass.isAssignableFrom(CheckoutViewModel::class.java)) {
            CheckoutViewModel(
                CheckoutRemoteRepository.build(),
                FoundationPreferences(application)
            )
        } else {
            throw IllegalArgumentException("ViewModel Class not found!!.")
        }) as T
    }
}
