/*
 * Drives a withdrawal screen. A once-per-second timer rebuilds the QR token and password for the
 * chosen account and amount, and a location-based request loads withdrawal establishments. Results
 * reach the view through SingleLiveEvent fields: the timer runs on the main thread and sets values
 * directly, while the establishment request posts its states. Both subscriptions are released in
 * onCleared, and the withdrawal limits come from the synced foundation settings.
 */
package kit.merci.withdraw.viewmodel

import android.location.Location

import androidx.lifecycle.ViewModel

import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.FoundationPreferences
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.data.model.MCIEstablishment
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.io

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kit.merci.wallet.service.WalletService
import kit.merci.wallet.service.data.sync.WalletSyncManager

class WithdrawViewModel(
    private val walletService: WalletService,
    private val foundationPreferences: FoundationPreferences
) : ViewModel() {

    private var tokenDisposable: Disposable? = null

    val tokenData: SingleLiveEvent<Pair<String, String>> = SingleLiveEvent()
    val timerData: SingleLiveEvent<Int> = SingleLiveEvent()

    val accountData: SingleLiveEvent<MCICustomerAccount> = SingleLiveEvent()
    var account: MCICustomerAccount? = null
        set(value) {
            field = value
            value?.let { accountData.postValue(it) }
        }

    var withdrawValue: String? = null
    private var location: Location? = null
    val establishmentsState: SingleLiveEvent<ViewState<List<MCIEstablishment>>> = SingleLiveEvent()
    private var disposables = CompositeDisposable()

    override fun onCleared() {
        tokenDisposable?.dispose()
        disposables.clear()
        super.onCleared()
    }

    fun generateToken() {
        // A non-null disposable acts as a started flag, so repeated calls keep a single timer. It
        // is never reset, so the timer cannot be restarted.
        if (tokenDisposable != null) return

        // Emits at once and then every second, with an effectively unbounded count. Observing on
        // the main thread lets onTokenTick assign LiveData values directly.
        tokenDisposable = Observable.intervalRange(
            0,
            Long.MAX_VALUE,
            0,
            1,
            TimeUnit.SECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onTokenTick() }, { onTokenError(it) })
    }

    private fun onTokenTick() {
        val token = account?.getToken() ?: return
        val value = withdrawValue?.toDoubleOrNull() ?: return
        val currentToken = tokenData.value?.first

        val newToken = token.getQRCodeToken(foundationPreferences, value)
        val password = token.getPassword(foundationPreferences)

        // The token pair is emitted only when the QR token changes, while the remaining seconds
        // are emitted on every tick.
        if (currentToken != newToken) tokenData.value = Pair(newToken, password)
        timerData.value = token.getRemainingSeconds(foundationPreferences)
    }

    private fun onTokenError(throwable: Throwable?) {
        MerciLogger.debug(throwable = throwable)
    }

    fun getFilteredAccounts(): List<MCICustomerAccount> {
        val accounts = WalletSyncManager.cacheData.value ?: emptyList()

        return accounts.filter { it.isActive() && it.product?.allowWithdraw == true }
    }

    fun loadEstablishments(location: Location?) {
        // Skip reloading when the location is unchanged and the list was already loaded
        if (location != null && location.latitude == this.location?.latitude &&
            location.longitude == this.location?.longitude &&
            establishmentsState.value?.status == ViewState.Status.SUCCESS
        )
            return

        this.location = location

        establishmentsState.postValue(ViewState(ViewState.Status.LOADING))

        val disposable =
            walletService.requestWithdrawEstablishments(location?.latitude, location?.longitude)
                .io()
                .subscribe({ onEstablishmentsLoaded(it) }, { onEstablishmentsError(it) })
        // Adding the request to the composite lets onCleared cancel it while it is still in
        // flight.
        disposable.addToComposite(disposables)
    }

    private fun onEstablishmentsLoaded(response: List<MCIEstablishment>) {
        establishmentsState.postValue(ViewState(ViewState.Status.SUCCESS, response))
    }

    private fun onEstablishmentsError(throwable: Throwable) {
        MerciLogger.debug(throwable = throwable)
        establishmentsState.postValue(ViewState(ViewState.Status.ERROR, null, throwable))
    }

    /**
     * Both limits fall back to 0.0 when the settings have not been synced.
     */
    fun withDrawMaxValue() =
        FoundationSyncManager.cacheData.value?.settings?.wallet?.cashOut?.withdrawalMaxValue ?: 0.0

    fun withDrawMinValue() =
        FoundationSyncManager.cacheData.value?.settings?.wallet?.cashOut?.withdrawalMinValue ?: 0.0
}
