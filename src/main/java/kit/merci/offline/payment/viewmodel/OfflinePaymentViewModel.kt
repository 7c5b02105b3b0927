/*
 * Holds state for the offline payment screens: it creates payments from scanned QR codes, loads
 * nearby establishments, and emits a rotating token every second for the selected account. Remote
 * calls run through remoteRepository with io(), and their state is posted into SingleLiveEvents as
 * LOADING, then SUCCESS or ERROR. The location field is shared: updateLocation and
 * fetchEstablishments write it, and requestCreatePayment reads it. Remote subscriptions go into
 * disposables, and the token ticker goes into tokenDisposable. Both are released in onCleared.
 */
package kit.merci.offline.payment.viewmodel

import android.location.Location
import androidx.lifecycle.ViewModel
import foundation.merci.external.Foundation
import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.FoundationPreferences
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.data.model.MCIEstablishment
import foundation.merci.external.di.PayConfig
import foundation.merci.external.session.SessionManager
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.io
import foundation.merci.external.util.exts.toMCILocation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kit.merci.offline.payment.data.remote.RemoteRepository
import kit.merci.wallet.service.data.network.request.CreatePaymentRequest
import kit.merci.wallet.service.data.network.response.MCIPayPurchaseDataResponse

internal class OfflinePaymentViewModel(
    private val remoteRepository: RemoteRepository,
    private val foundationPreferences: FoundationPreferences
) : ViewModel() {

    /**
     * This is the first PayConfig among the module configs, or null; with null, validatePix is
     * treated as false.
     */
    private val config by lazy {
        Foundation.moduleConfigs.firstOrNull { it is PayConfig } as? PayConfig
    }

    /**
     * Each assignment is mirrored into accountData with postValue. The token ticker reads account
     * on every tick, so a new account takes effect within a second.
     */
    var account: MCICustomerAccount? = null
        set(value) {
            field = value
            accountData.postValue(value)
        }

    /**
     * Last known location, used by payment creation and by the establishment cache check.
     */
    private var location: Location? = null
    private val disposables = CompositeDisposable()

    val createPaymentState: SingleLiveEvent<ViewState<MCIPayPurchaseDataResponse>> = SingleLiveEvent()
    val establishmentState: SingleLiveEvent<ViewState<List<MCIEstablishment>>> = SingleLiveEvent()

    /**
     * Written only on success, so it keeps the previous list when a later fetch fails.
     */
    var establishments: List<MCIEstablishment> = emptyList()
        private set

    /**
     * Emits (seed, password) pairs, where seed is the CPF followed by the password.
     */
    val tokenData = SingleLiveEvent<Pair<String, String>>()
    val timerData = SingleLiveEvent<Int>()
    val accountData = SingleLiveEvent<MCICustomerAccount>()
    /**
     * Kept apart from disposables so startTokenGeneration can check whether a ticker already
     * exists.
     */
    private var tokenDisposable: Disposable? = null

    override fun onCleared() {
        // Disposes every pending remote call so no result is posted after clearing.
        disposables.clear()
        tokenDisposable?.dispose()
        super.onCleared()
    }

    fun isReaderEnabled(): Boolean {
        // A missing level anywhere in the settings chain counts as disabled.
        return FoundationSyncManager.getSettingsAvailability()?.payment?.qrCode?.reading?.enabled ?: false
    }

    fun isWriterEnabled(): Boolean = FoundationSyncManager.getSettingsAvailability()?.payment?.qrCode?.writing?.enabled ?: false

    fun updateLocation(newLocation: Location) {
        location = newLocation
    }

    fun requestCreatePayment(qrCode: String) {
        createPaymentState.postValue(ViewState(ViewState.Status.LOADING))

        // A null location is sent when none has been recorded yet.
        val location = location?.toMCILocation()
        val verifyActionNeeded = config?.validatePix ?: false

        remoteRepository
                .requestCreatePayment(CreatePaymentRequest(qrCode, location, verifyActionNeeded))
                .io()
                .subscribe(
                        {
                            // The scanned code is copied onto the response so observers get it
                            // with the result.
                            it.qrCode = qrCode
                            createPaymentState.postValue(ViewState(ViewState.Status.SUCCESS, it))
                        },
                        {
                            createPaymentState.postValue(ViewState(ViewState.Status.ERROR, error = it))
                            MerciLogger.debug(e = it)
                        }
                )
                .addToComposite(disposables)
    }

    fun fetchEstablishments(location: Location?) {
        // Skips the request when the coordinates equal the stored ones and the last state was
        // SUCCESS. A repeat call after success returns at once, while a null location or a
        // previous ERROR always refetches.
        if (location != null &&
                location.latitude == this.location?.latitude &&
                location.longitude == this.location?.longitude &&
                establishmentState.value?.status == ViewState.Status.SUCCESS
        ) {
            return
        }

        // The location is stored before the request, so the next comparison uses it even if this
        // request fails.
        this.location = location
        establishmentState.postValue(ViewState(ViewState.Status.LOADING))

        remoteRepository
                .requestEstablishments(location?.toMCILocation())
                .io()
                .subscribe(
                        {
                            establishments = it
                            establishmentState.postValue(ViewState(ViewState.Status.SUCCESS, it))
                        },
                        {
                            establishmentState.postValue(ViewState(ViewState.Status.ERROR, error = it))
                            MerciLogger.debug(e = it)
                        }
                )
                .addToComposite(disposables)
    }

    fun getCPF(): String {
        // Falls back to a fixed default when the session has no customer CPF.
        return SessionManager.session?.customer?.cpf ?: "00000000000"
    }

    fun startTokenGeneration() {
        // Repeated calls are no-ops while a ticker exists.
        if (tokenDisposable != null) return

        // Emits at once and then every second with no practical end. Ticks are handled on the main
        // thread, where the value assignments below run.
        tokenDisposable = Observable.intervalRange(0, Long.MAX_VALUE, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // With no account or no token, the tick is skipped and nothing is
                            // emitted.
                            val token = account?.getToken() ?: return@subscribe
                            val password = token.getPassword(foundationPreferences)
                            val seed = getCPF() + password
                            tokenData.value = Pair(seed, password)
                            // Remaining seconds from the token, emitted on every tick for a
                            // countdown.
                            val seconds = token.getRemainingSeconds(foundationPreferences)
                            timerData.value = seconds
                        },
                        { MerciLogger.debug(e = it) }
                )
    }
}
