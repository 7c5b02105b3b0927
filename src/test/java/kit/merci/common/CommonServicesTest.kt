/*
 * Drives LocationViewModel and ProfessionViewModel from one ViewModelProvider against the fake
 * server, reading their LiveData only once a request has ended. The zip lookups run in order: a
 * found code sets the federal state, and a reset clears the lookup LiveData. A refused code must
 * then leave that federal state as it was. Professions are requested only after the customer is
 * authenticated and the SDK's auth operator has completed.
 */
package kit.merci.common

import androidx.lifecycle.ViewModelProvider
import com.renlania.AppRun
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.network.exception.MerciHttpErrorType
import foundation.merci.external.data.network.exception.MerciHttpException
import kit.merci.MerciSDK
import kit.merci.common.services.viewmodel.CommonServicesViewModelFactory
import kit.merci.common.services.viewmodel.LocationViewModel
import kit.merci.common.services.viewmodel.ProfessionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide

@RunWith(RobolectricTestRunner::class)
class CommonServicesTest {

    /**
     * Takes a supplier rather than a value because the LiveData's value changes while the request
     * runs. The loop stops on SUCCESS or ERROR, never on null or any other status, so the !! below
     * holds.
     */
    private fun <T> ended(state: () -> ViewState<T>?): ViewState<T> {
        JsSide.awaitUntil { state()?.status.let { it == ViewState.Status.SUCCESS || it == ViewState.Status.ERROR } }
        return state()!!
    }

    @Test
    fun zipCodesCountriesAndProfessionsComeFromTheServer() {
        val run = AppRun()
        val provider = ViewModelProvider(run.activity, CommonServicesViewModelFactory(run.activity.application))
        val location = provider[LocationViewModel::class.java]

        // A known zip code, typed with its mask: the address, and its state picked from the form's list.
        location.requestLocation("01310-100")
        val address = ended { location.locationByZipCodeState.value }.data!!
        assertEquals(listOf("Avenida Paulista", "Bela Vista", "São Paulo"), listOf(address.address, address.neighborhood, address.city))
        assertEquals("São Paulo - SP", location.getFederalState()?.name)

        // An unknown one is refused, and the state chosen before stays.
        location.resetZipData()
        // Waiting for null ensures the next ended() reads the new request's result, not the
        // earlier success.
        JsSide.awaitUntil { location.locationByZipCodeState.value == null }
        location.requestLocation("99999-999")
        val refused = ended { location.locationByZipCodeState.value }.error as MerciHttpException
        assertEquals(MerciHttpErrorType.NO_CONTENT, refused.type)
        assertEquals("We could not find this zip code.", refused.httpError?.message)
        assertEquals("São Paulo - SP", location.getFederalState()?.name)

        location.getCountryCodes()
        assertEquals("55 (Brasil)", ended { location.countriesData.value }.data!!.first().getCustomTitle())

        // Professions are asked by a logged customer (the digital account's form).
        run.authenticate()
        var logged = false
        // Only the success callback sets the flag the wait below polls.
        MerciSDK.instance.authOperator(true).subscribe({ logged = true }, {})
        JsSide.awaitUntil { logged }
        val professions = provider[ProfessionViewModel::class.java]
        professions.requestProfession()
        val list = ended { professions.professionAction.value }
        assertNull(list.error)
        assertEquals("Advogado", list.data!!.first().title)
    }
}
