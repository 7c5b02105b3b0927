/*
 * Builds WithdrawViewModel with a WalletService and FoundationPreferences created from the
 * application.
 */
package kit.merci.withdraw.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel

import foundation.merci.external.arch.viewmodel.BaseViewModelFactory
import foundation.merci.external.data.FoundationPreferences

import kit.merci.wallet.service.WalletService

internal class WithdrawViewModelFactory(application: Application) :
    BaseViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(vmClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, which still receives
        // a WithdrawViewModel. Any other class throws.
        if (vmClass.isAssignableFrom(WithdrawViewModel::class.java)) {
            return WithdrawViewModel(
                WalletService.newInstance(application),
                FoundationPreferences(application)
            ) as T
        }

        throw IllegalArgumentException("ViewModel Class not found!!.")
    }
}
