/*
 * Builds the location and profession view models, gives each a service from its newInstance
 * factory, and rejects any other requested class.
 */
package kit.merci.common.services.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import foundation.merci.external.arch.viewmodel.BaseViewModelFactory
import kit.merci.common.services.LocationService
import kit.merci.common.services.ProfessionService

class CommonServicesViewModelFactory(application: Application) : BaseViewModelFactory(application) {

    override fun <T : ViewModel> create(vmClass: Class<T>): T {
        // Branches are tested in order, and isAssignableFrom also matches supertypes, so a request
        // for ViewModel itself gets a LocationViewModel; the unchecked cast to T rests on these
        // checks.
        return when {
            vmClass.isAssignableFrom(LocationViewModel::class.java) -> LocationViewModel(
                application,
                LocationService.newInstance()
            ) as T
            vmClass.isAssignableFrom(ProfessionViewModel::class.java) -> ProfessionViewModel(
                application,
                ProfessionService.newInstance()
            ) as T
            else -> throw IllegalArgumentException("ViewModel Class not found!!.")
        }
    }
}
