/*
 * Creates view models for the offline payment screens. It wires the one supported type to a remote
 * repository over a freshly built payment API and to preferences bound to the application.
 */
package kit.merci.offline.payment.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel

import foundation.merci.external.arch.viewmodel.BaseViewModelFactory
import foundation.merci.external.data.FoundationPreferences

import kit.merci.offline.payment.data.network.RemoteRepositoryBuilder
import kit.merci.offline.payment.data.remote.RemoteRepository

class ViewModelFactory(application: Application) :
    BaseViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val service = RemoteRepositoryBuilder.buildPaymentApi()
        return when {
            // This also matches a request for any supertype, such as ViewModel itself, which then
            // receives an OfflinePaymentViewModel.
            modelClass.isAssignableFrom(OfflinePaymentViewModel::class.java) -> {
                OfflinePaymentViewModel(
                    RemoteRepository(service),
                    FoundationPreferences(application),
                ) as T
            }
            else -> {
                throw IllegalArgumentException("ViewModel Class not found!!.")
            }
        }
    }
}
