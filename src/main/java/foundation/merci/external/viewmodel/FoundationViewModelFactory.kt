/*
 * Builds NavigationViewModel or OfflineServerViewModel for the requested class; only the latter
 * receives the application. Any other class throws IllegalArgumentException, and the result is
 * cast to T without a check.
 */
package foundation.merci.external.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import foundation.merci.external.arch.viewmodel.BaseViewModelFactory

class FoundationViewModelFactory(application: Application) : BaseViewModelFactory(application) {

    override fun <T : ViewModel> create(vmClass: Class<T>): T {

        return when {
            // This matches when the requested class is NavigationViewModel or any supertype of it.
            // Because this branch is checked first, a request for ViewModel itself returns a
            // NavigationViewModel.
            vmClass.isAssignableFrom(NavigationViewModel::class.java) -> {
                NavigationViewModel()
            }
            vmClass.isAssignableFrom(OfflineServerViewModel::class.java) -> {
                OfflineServerViewModel(application)
            }

            else -> {
                throw IllegalArgumentException("ViewModel Class not found!!.")
            }
        } as T
    }
}
