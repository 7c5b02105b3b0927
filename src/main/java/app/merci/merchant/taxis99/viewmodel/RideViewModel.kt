/*
 * Tracks a ride already under way: it polls the ride status every five seconds, stores each result
 * in DataHolder.rideStatus and republishes it on statusData, and forwards push messages from
 * DataHolder.pushSubject to pushData. Every push message restarts the five-second countdown.
 * Polling continues after both successes and failures until cancelRequestRideStatusSchedule is
 * called, no running ride id is found, or the view model is cleared.
 */
package app.merci.merchant.taxis99.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.merci.merchant.taxis99.data.model.RideData
import app.merci.merchant.taxis99.data.model.RidePushData
import app.merci.merchant.taxis99.domain.RideUseCases
import app.merci.merchant.taxis99.ui.ride.DataHolder

import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.arch.viewmodel.ViewState.Status.ERROR
import foundation.merci.external.arch.viewmodel.ViewState.Status.LOADING
import foundation.merci.external.arch.viewmodel.ViewState.Status.SUCCESS
import foundation.merci.external.util.exts.addToComposite

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

class RideViewModel(private val rideUseCases: RideUseCases) : ViewModel() {

    val action: MutableLiveData<ViewState<Unit>> = MutableLiveData()
    val cancelAction: MutableLiveData<ViewState<Unit>> = MutableLiveData()
    val pushData: MutableLiveData<RidePushData> = MutableLiveData()
    val statusData: MutableLiveData<ViewState<RideData>> = MutableLiveData()

    /**
     * Holds only the pending poll, kept outside the composite so it can be replaced on its own;
     * that is why onCleared disposes it separately.
     */
    private var requestStatusDisposable: Disposable? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Once cancelRequestRideStatusSchedule sets this to false nothing sets it back, so polling
     * stays off for this instance.
     */
    private var shouldRequestRideStatus = true

    init {
        DataHolder.pushSubject
            .subscribe { message ->
                pushData.postValue(message)
                scheduleRideStatusRequest()
            }
            .addToComposite(disposables)
        scheduleRideStatusRequest()
    }

    override fun onCleared() {
        requestStatusDisposable?.dispose()
        disposables.clear()
        super.onCleared()
    }

    private fun scheduleRideStatusRequest() {
        if (!shouldRequestRideStatus) return
        // The previous poll is cancelled before the ride id check, so with no running ride any
        // pending request is dropped and polling stops until a push calls this again.
        requestStatusDisposable?.dispose()
        val rideId = DataHolder.rideStatus?.running?.rideId ?: return
        requestStatusDisposable = rideUseCases.fetchRideStatus(rideId)
            .delaySubscription(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                DataHolder.rideStatus = response
                statusData.postValue(ViewState(SUCCESS, data = response))
                // Rescheduling from inside both callbacks forms the polling loop; each round reads
                // the ride id from the status just stored.
                scheduleRideStatusRequest()
            }, { error ->
                scheduleRideStatusRequest()
            })
    }

    fun cancelRequestRideStatusSchedule() {
        requestStatusDisposable?.dispose()
        shouldRequestRideStatus = false
    }

    /**
     * postValue is applied later on the main thread, so a push delivered moments ago may not be
     * visible here yet.
     */
    fun lastPush() = pushData.value

    fun cancelRide() {
        val rideId = DataHolder.rideStatus?.running?.rideId ?: return
        cancelAction.postValue(ViewState(LOADING))
        val disposable = rideUseCases.cancelRide(rideId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cancelAction.postValue(ViewState(SUCCESS))
            }, { error ->
                cancelAction.postValue(ViewState(ERROR, error = error))
            })
        disposable.addToComposite(disposables)
    }
}
