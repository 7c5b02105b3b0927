/*
 * Builds only IssuerAuthenticationViewModel, passing it the factory's application; any other
 * requested class throws IllegalArgumentException.
 */
package kit.merci.viewmodel

import android.app.Application
import androidx.annotation.NonNull
import androidx.lifecycle.ViewModel
import foundation.merci.external.arch.viewmodel.BaseViewModelFactory

class SDKViewModelFactory constructor(application: Application) :
    BaseViewModelFactory(application) {

    @NonNull
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(@NonNull vmClass: Class<T>): T = when {
        // isAssignableFrom also matches a supertype, so requesting ViewModel itself yields this
        // class too.
        vmClass.isAssignableFrom(IssuerAuthenticationViewModel::class.java) -> {
            IssuerAuthenticationViewModel(application) as T
        }

        else -> {
            throw IllegalArgumentException("ViewModel Class not found!!.")
        }
    }
}
