/*
 * Drives the ride-request screen: on creation it clears the shared DataHolder and fetches any
 * running ride plus saved addresses, then fetches a fare budget for the chosen origin and
 * destination, and finally packs the collected trip data into a checkout strategy. Payloads such
 * as the budget, ride status and address lists are written into DataHolder. The LiveData actions
 * used here carry only a ViewState status telling observers when to read them.
 * buildCheckoutStrategy expects requestBudget to have succeeded and a category, origin and
 * location to be set first.
 */
package app.merci.merchant.taxis99.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.merci.merchant.taxis99.data.model.AddressPointType
import app.merci.merchant.taxis99.data.model.Category
import app.merci.merchant.taxis99.data.model.Route
import app.merci.merchant.taxis99.domain.RideUseCases
import app.merci.merchant.taxis99.domain.Taxis99CheckoutStrategy
import app.merci.merchant.taxis99.ui.ride.DataHolder
import app.merci.merchant.taxis99.util.exts.toLatLng

import com.google.android.gms.maps.model.LatLng

import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.arch.viewmodel.ViewState.Status.ERROR
import foundation.merci.external.arch.viewmodel.ViewState.Status.LOADING
import foundation.merci.external.arch.viewmodel.ViewState.Status.REFRESH
import foundation.merci.external.arch.viewmodel.ViewState.Status.SUCCESS
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.toMCILocation

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import kit.merci.checkout_v2.model.MCITaxis99CustomInputData

class RideRequestViewModel(application: Application, private val rideUseCases: RideUseCases) : AndroidViewModel(application) {

    /**
     * Receives LOADING, then SUCCESS or ERROR from requestBudget, and REFRESH from selectCategory;
     * the budget itself is stored in DataHolder.budget, not in the ViewState.
     */
    val budgetAction: MutableLiveData<ViewState<Unit>> = MutableLiveData()
    val directionsAction: MutableLiveData<ViewState<Route>> = MutableLiveData()
    /**
     * Posted SUCCESS only when the status fetch finds a running ride, and ERROR when the fetch
     * fails; with no ride nothing is posted at all.
     */
    val verifyRideAction: MutableLiveData<ViewState<Unit>> = MutableLiveData()
    val reverseGeocodeAction: MutableLiveData<ViewState<Unit>> = MutableLiveData()

    private val disposables = CompositeDisposable()

    init {
        // Reset comes before the status fetch so its response lands in a cleared holder and no
        // earlier trip's data survives.
        DataHolder.reset()
        checkForRaceUnderway()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun requestBudget() {
        // Returns silently, posting no state, when either point has not been chosen yet.
        val origin = DataHolder.originLatLng() ?: return
        val destination = DataHolder.destinationLatLng() ?: return
        requestBudget(origin, destination)
    }

    private fun requestBudget(origin: LatLng, destination: LatLng) {
        // The device's last known location is sent when available; otherwise the origin stands in,
        // so with no location fix the origin point is passed twice.
        val location = DataHolder.lastLocation?.toLatLng() ?: origin
        budgetAction.postValue(ViewState(LOADING))
        val disposable = rideUseCases.requestBudget(origin, destination, location, 0.0)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ budget ->
                DataHolder.budget = budget
                budgetAction.postValue(ViewState(SUCCESS))
            }, { error ->
                budgetAction.postValue(ViewState(ERROR, error = error))
            })

        disposable.addToComposite(disposables)
    }

    fun checkForRaceUnderway() {
        val disposable = rideUseCases.fetchRideStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                DataHolder.rideStatus = response.ride
                // Saved addresses become an empty list when the response has none, while lastRides
                // is stored exactly as it arrives.
                DataHolder.lastAddresses = response.lastRides
                DataHolder.userAddresses = response.addresses.orEmpty()
                if (response.ride != null) {
                    verifyRideAction.postValue(ViewState(SUCCESS))
                }
            }, { error ->
                verifyRideAction.postValue(ViewState(ERROR, error = error))
            })

        disposable.addToComposite(disposables)
    }

    fun selectCategory(category: Category) {
        DataHolder.selectedCategory = category
        // REFRESH tells observers to redraw with the new category from the budget already held,
        // without making a new request.
        budgetAction.postValue(ViewState(REFRESH))
    }

    fun buildCheckoutStrategy(merchantId: String?): Taxis99CheckoutStrategy {
        // Each requireNotNull throws IllegalArgumentException with its message, so the first
        // missing value in this order is the one reported; origin street is mandatory, while
        // destination street, numbers and references fall back to empty strings.
        requireNotNull(merchantId) { "Merchant ID is null" }
        val transactionId = requireNotNull(DataHolder.budget?.transactionID) { "Transaction ID is null" }
        val category = requireNotNull(DataHolder.selectedCategory()) { "Category is null" }
        val originLatLng = requireNotNull(DataHolder.originLatLng()) { "Origin is null" }
        val originStreet = requireNotNull(DataHolder.originStreet()) { "Origin street is null" }
        val destinationLatLng = requireNotNull(DataHolder.destinationLatLng()) { "Destination is null" }
        val amount = requireNotNull(DataHolder.transactionAmount()) { "Amount is null" }
        val location = requireNotNull(DataHolder.lastLocation?.toMCILocation()) { "Location is null" }

        val inputData = MCITaxis99CustomInputData(
            merchantId = merchantId,
            latOrigin = originLatLng.latitude,
            lngOrigin = originLatLng.longitude,
            streetOrigin = originStreet,
            numberOrigin = DataHolder.originNumber().orEmpty(),
            referenceOrigin = DataHolder.references[AddressPointType.ORIGIN].orEmpty(),
            latDestination = destinationLatLng.latitude,
            lngDestination = destinationLatLng.longitude,
            streetDestination = DataHolder.destinationStreet().orEmpty(),
            numberDestination = DataHolder.destinationNumber().orEmpty(),
            referenceDestination = DataHolder.references[AddressPointType.DESTINATION].orEmpty(),
            categoryId = category.id,
            amount = category.lowerFare,
            location = location)

        return Taxis99CheckoutStrategy(
            transactionId = transactionId,
            amount = amount,
            inputData = inputData)
    }
}
