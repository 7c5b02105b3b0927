/*
 * Looks up an address by zip code, and the phone country codes, through LocationService, and
 * publishes loading, success and error states as one-shot live events. A successful zip lookup
 * also resolves the address's federal state against the app's string array and posts it on its
 * own, before the success state. The same array backs the federal state list and the setter that
 * normalizes a chosen state. Every subscription joins one composite that is cleared with the view
 * model.
 */
package kit.merci.common.services.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.io
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.common.services.LocationService
import kit.merci.common.services.R
import kit.merci.common.services.data.model.MCICountry
import kit.merci.common.services.data.model.MCIFederalState
import kit.merci.common.services.data.model.MCIZipCodeAddress

class LocationViewModel(
    application: Application,
    private val locationService: LocationService
) : AndroidViewModel(application) {

    val locationByZipCodeState = SingleLiveEvent<ViewState<MCIZipCodeAddress>>()
    val federalStateData = SingleLiveEvent<MCIFederalState>()
    val countriesData = SingleLiveEvent<ViewState<List<MCICountry>>>()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposes pending requests so their callbacks post nothing after the view model is gone.
        disposables.clear()
        super.onCleared()
    }

    fun requestLocation(zipcode: String) {
        locationByZipCodeState.postValue(ViewState(ViewState.Status.LOADING))

        locationService.requestLocation(zipcode)
            .io()
            .subscribe({
                // No match leaves federalStateData as it was, so a stale state can remain next to
                // a new address.
                val federalState = getFederalState(it.federalState)
                if (federalState != null) {
                    federalStateData.postValue(federalState)
                }
                locationByZipCodeState.postValue(ViewState(ViewState.Status.SUCCESS, it))
            }, {
                locationByZipCodeState.postValue(ViewState(ViewState.Status.ERROR, error = it))
                MerciLogger.debug(throwable = it)
            })
            .addToComposite(disposables)
    }

    fun getFederalStates(): List<MCIFederalState> {
        return getApplication<Application>().resources.getStringArray(R.array.mci_federal_states)
            .map {
                MCIFederalState(it)
            }
            .toList()
    }

    private fun getFederalState(id: String?): MCIFederalState? {
        if (id == null) return null

        val states = getFederalStates()
        states.forEach { federalState ->
            if (federalState.name.endsWith(id, true)) {
                return federalState
            }
        }
        return null
    }

    /**
     * Null until a state has been set, or until a posted state has been applied on the main
     * thread.
     */
    fun getFederalState(): MCIFederalState? = federalStateData.value

    fun setFederalState(item: MCIFederalState?) {
        // Resolves the item again by its own name, so a null item, or one not in the array, stores
        // null; direct assignment requires the main thread.
        federalStateData.value = getFederalState(item?.name)
    }

    fun resetZipData() {
        // Posts null, so observers of locationByZipCodeState must handle a null state.
        locationByZipCodeState.postValue(null)
    }

    fun getCountryCodes() {
        // Assigns directly instead of posting, so getCountryCodes must be called on the main
        // thread.
        countriesData.value = ViewState(ViewState.Status.LOADING)
        locationService.requestCountries()
            .io()
            .subscribe({
                countriesData.postValue(ViewState(ViewState.Status.SUCCESS, it))
            }, {
                MerciLogger.debug(throwable = it)
                countriesData.postValue(ViewState(ViewState.Status.ERROR, error = it))
            })
            .addToComposite(disposables)
    }
}
