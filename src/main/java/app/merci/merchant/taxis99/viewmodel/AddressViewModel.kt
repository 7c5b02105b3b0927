/*
 * Drives address search and saving for a ride screen and reports results through LiveData as
 * ViewState values. The origin and the saved-address type are read from DataHolder, and chosen
 * items and fetched addresses are written back there. Typed searches go through a debounced
 * subject pipeline, while postSearchAddress sends one request per call. One-shot requests are
 * tracked in a CompositeDisposable. Both it and the search pipeline are released in onCleared.
 */
package app.merci.merchant.taxis99.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.merci.merchant.taxis99.data.model.AddressPointType
import app.merci.merchant.taxis99.data.model.AddressSearchItem
import app.merci.merchant.taxis99.data.model.UserAddress
import app.merci.merchant.taxis99.domain.AddressUseCases
import app.merci.merchant.taxis99.domain.GeolocationUseCases
import app.merci.merchant.taxis99.ui.ride.DataHolder
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.util.exts.addToComposite
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.Unit

class AddressViewModel(
    private val geolocationUseCases: GeolocationUseCases,
    private val addressUseCases: AddressUseCases
) : ViewModel() {

    /**
     * Holds the one-shot search, save and fetch subscriptions.
     */
    private val disposables = CompositeDisposable()
    private var nearbySearchDisposable: Disposable? = null
    /**
     * Created by the first searchAddress call, and only used after that.
     */
    private lateinit var searchSubject: PublishSubject<String>
    private var subjectDisposable: Disposable? = null

    val searchAddressAction = MutableLiveData<Boolean>()
    val nearbyItemsAction = MutableLiveData<ViewState<List<AddressSearchItem>>>()
    val reloadUserAddresses = MutableLiveData<Boolean>()
    val saveAddressAction = MutableLiveData<ViewState<Unit>>()
    /**
     * Must be set before changeAddress runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addressType: AddressPointType

    override fun onCleared() {
        disposables.clear()
        nearbySearchDisposable?.dispose()
        subjectDisposable?.dispose()
        super.onCleared()
    }

    fun postSearchAddress(input: String) {
        // Without an origin location, nothing is posted, not even LOADING.
        val location = DataHolder.originLatLng() ?: return

        nearbyItemsAction.postValue(ViewState(ViewState.Status.LOADING))
        geolocationUseCases.searchAddress(input, location.latitude, location.longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                nearbyItemsAction.postValue(ViewState(ViewState.Status.SUCCESS, it))
            }, {
                nearbyItemsAction.postValue(ViewState(ViewState.Status.ERROR, error = it))
            }).addToComposite(disposables)
    }

    fun searchAddress(input: String) {
        val location = DataHolder.originLatLng() ?: return
        val subject = subjectDisposable
        // The first call builds the pipeline, then every call feeds its input to the subject. The
        // origin location is captured here and kept until the pipeline is disposed.
        if (subject == null || subject.isDisposed) {

            searchSubject = PublishSubject.create<String>()
            // If "ab" and then "abc" are typed within 300 ms, only "abc" goes on. A repeated term
            // is dropped. switchMapSingle drops the pending request when a newer term arrives, so
            // older results are never posted.
            subjectDisposable = searchSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMapSingle { term ->
                    val request = if (term.isNotEmpty()) {
                        // postValue is used because this runs on the debounce scheduler, not the
                        // main thread.
                        nearbyItemsAction.postValue(ViewState(ViewState.Status.LOADING))
                        geolocationUseCases.searchAddress(
                            term,
                            location.latitude,
                            location.longitude
                        )
                    } else {
                        // An empty term posts an empty SUCCESS list without making a request.
                        Single.fromCallable {
                            listOf<AddressSearchItem>()
                        }
                    }
                    request.observeOn(AndroidSchedulers.mainThread())
                }.subscribe({
                    nearbyItemsAction.postValue(ViewState(ViewState.Status.SUCCESS, it))
                }, {
                    // An error ends the pipeline and marks subjectDisposable as disposed, so the
                    // next call builds a new one.
                    nearbyItemsAction.postValue(ViewState(ViewState.Status.ERROR, error = it))
                })
        }
        searchSubject.onNext(input)
    }

    fun saveAddress(
        searchItem: AddressSearchItem,
        name: String = "",
        reference: String? = null
    ) {
        saveAddressAction.postValue(ViewState(ViewState.Status.LOADING))
        val userAddress = DataHolder.getUserAddress()
        // A new address, or no address at all, sends a null id. Otherwise the existing id is sent.
        val addressId = if (userAddress?.isNewAddress == true) {
            null
        } else {
            userAddress?.id
        }
        // The search item must have coordinates. A null here throws after LOADING has already been
        // posted.
        val coordinates = searchItem.coordinates!!.toLatLng()
        // Uses formattedAddress first, then address, then an empty string.
        val formattedAddress = searchItem.formattedAddress ?: searchItem.address ?: ""
        // A blank name, such as the default "", falls back to the item's own name.
        val customName = if (name.isNotBlank()) {
            name
        } else searchItem.name
        // The address type is the one recorded by startSearchAddress.
        addressUseCases.saveAddress(
                addressId,
                coordinates,
                formattedAddress,
                customName,
                reference,
                DataHolder.saveAddressType
            ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                saveAddressAction.postValue(ViewState(ViewState.Status.SUCCESS))
            }, {
                saveAddressAction.postValue(ViewState(ViewState.Status.ERROR, error = it))
            }).addToComposite(disposables)
    }

    fun changeAddress(item: AddressSearchItem) {
        // Types other than ORIGIN and DESTINATION are ignored.
        when (addressType) {
            AddressPointType.ORIGIN -> {
                DataHolder.originNearbyItem = item
            }
            AddressPointType.DESTINATION -> {
                DataHolder.destinationNearbyItem = item
            }
            else -> { }
        }
    }

    fun startSearchAddress(userAddress: UserAddress) {
        // Records the type that saveAddress will send later.
        DataHolder.saveAddressType = userAddress.typeEnum()
        searchAddressAction.postValue(true)
    }

    fun userAddressSelected(userAddress: UserAddress) {
        // A saved address is applied directly. If it cannot be turned into a search item, nothing
        // happens. An address that is not saved starts a search instead.
        if (userAddress.isSavedAddress) {
            userAddress.toNearbySearchItem()?.let {
                changeAddress(it)
            }
        } else {
            startSearchAddress(userAddress)
        }
    }

    fun fetchUserAddresses() {
        addressUseCases.fetchCustomerAddress()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only a successful fetch replaces the stored list.
                DataHolder.userAddresses = it
                reloadUserAddresses.postValue(true)
            }, {
                // A reload is posted on error as well, so the UI still refreshes, using the list
                // it already had.
                reloadUserAddresses.postValue(true)
            }).addToComposite(disposables)
    }
}
