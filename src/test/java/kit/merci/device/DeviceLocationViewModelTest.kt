package kit.merci.device

import com.renlania.AppRun
import foundation.merci.external.data.network.response.MCIResult
import kit.merci.device.location.domain.model.MCILocationMode
import kit.merci.device.location.domain.model.MCILocationRequestOptions
import kit.merci.device.location.domain.model.MCILocationResult
import kit.merci.device.location.presentation.viewmodel.DeviceLocationViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceLocationViewModelTest {

    /** The view model as the purchase screens get it from Koin: a mode, then options. */
    private fun viewModel(options: MCILocationRequestOptions = MCILocationRequestOptions.DEFAULT) =
        GlobalContext.get().get<DeviceLocationViewModel> { parametersOf(MCILocationMode.FINE, options) }

    @Test
    fun thePermissionDecidesBetweenAskingRefusingAndLookingUp() {
        val run = AppRun()
        val vm = viewModel()
        assertFalse(runBlocking { vm.hasLocationPermission() })
        assertEquals(MCIResult.Success(MCILocationResult.PermissionNeeded), runBlocking { vm.getLocation() })
        val noAsking = viewModel(MCILocationRequestOptions.DEFAULT.copy(shouldRequestPermissionsAutomatically = false))
        assertEquals(MCIResult.Success(MCILocationResult.PermissionDenied), runBlocking { noAsking.getLocation() })

        // Granted: the lookup goes to Play services' fused location, which this host lacks
        // (ApiException 17, API unavailable): a failure, with no HTTP error in it.
        shadowOf(run.activity.application).grantPermissions(MCILocationMode.FINE.permission)
        assertTrue(runBlocking { vm.hasLocationPermission() })
        assertEquals(MCIResult.Failure(null), runBlocking { vm.getLocation() })
    }
}
