/*
 * Keeps an in-memory list of customer accounts in LiveData and refreshes it in the background
 * through WorkManager. init reads the local cache once and can start a sync. Each sync enqueues a
 * one-time WalletSyncWorker tagged with TAG, then observes its WorkInfo until the work finishes
 * and maps each state onto syncState. On success the cache is reread and published to cacheData
 * and, with SUCCESS, to syncState. On failure the worker's serialized error is parsed back into an
 * exception. Every sync call returns early until init has run, and the Fragment and Activity
 * overloads only resolve an application context.
 */
package kit.merci.wallet.service.data.sync

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import foundation.merci.external.ClientType
import foundation.merci.external.Foundation
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.model.MCIAccountType
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.data.parser.createCustomGson
import foundation.merci.external.session.SessionManager
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kit.merci.wallet.service.WalletService
import kit.merci.wallet.service.data.sync.WalletSyncWorker.Companion.CUSTOMER_ACCOUNT_ID
import kit.merci.wallet.service.data.sync.WalletSyncWorker.Companion.ERROR

object WalletSyncManager {

    private const val TAG = "WalletSyncManager"

    /**
     * Only init sets this, so a second init is ignored and every sync is ignored before the first
     * init.
     */
    private var initialized = false

    /**
     * The last account list read from the cache. It is set on the main thread in
     * loadCachedAccountsOperator and posted from replaceAccount and clearOperator.
     */
    val cacheData = MutableLiveData<List<MCICustomerAccount>>()
    /**
     * Its status doubles as the sync flag: isSyncing reads LOADING here.
     */
    val syncState = MutableLiveData<ViewState<List<MCICustomerAccount>>>()

    /**
     * Holds the subscriptions started by loadCachedAccounts.
     */
    private val disposables = CompositeDisposable()

    fun init(context: Context, syncAfter: Boolean = true) {
        if (initialized) return
        initialized = true
        // Passing false means the first cache read fills cacheData only and leaves syncState
        // untouched.
        loadCachedAccounts(context, false)
        if (syncAfter) {
            sync(context)
        }
    }

    fun sync(
        fragment: Fragment,
        initialDelay: Long = 0,
        delayUnit: TimeUnit = TimeUnit.MILLISECONDS,
        cancelPrevious: Boolean = true,
        skipIfSyncing: Boolean = false,
        customerAccountId: String? = null
    ) {
        // A detached fragment has no activity, so nothing is enqueued.
        fragment.activity?.applicationContext?.run {
            sync(
                this,
                initialDelay,
                delayUnit,
                cancelPrevious,
                skipIfSyncing,
                customerAccountId
            )
        }
    }

    fun sync(
        activity: AppCompatActivity,
        initialDelay: Long = 0,
        delayUnit: TimeUnit = TimeUnit.MILLISECONDS,
        cancelPrevious: Boolean = true,
        skipIfSyncing: Boolean = false,
        customerAccountId: String? = null
    ) {
        sync(
            activity.applicationContext,
            initialDelay,
            delayUnit,
            cancelPrevious,
            skipIfSyncing,
            customerAccountId
        )
    }

    fun sync(
        context: Context,
        initialDelay: Long = 0,
        delayUnit: TimeUnit = TimeUnit.MILLISECONDS,
        cancelPrevious: Boolean = true,
        skipIfSyncing: Boolean = false,
        customerAccountId: String? = null
    ) {

        // Checks run in this order, so a caller that is not logged in still cancels pending work
        // before returning.
        if (!initialized) {
            return
        }

        if (skipIfSyncing && isSyncing()) {
            return
        }

        if (cancelPrevious) {
            cancel(context)
        }

        if (!SessionManager.isLoggedCustomer) {
            return
        }

        // Going to LOADING before enqueueing means a second call with skipIfSyncing = true returns
        // at once.
        setLoadingState()

        // The exponential backoff, starting at 30 s, applies only when the worker asks for a
        // retry. A null customerAccountId makes the worker refresh all accounts.
        val workRequest = OneTimeWorkRequestBuilder<WalletSyncWorker>()
            .setInitialDelay(initialDelay, delayUnit)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000, TimeUnit.MILLISECONDS)
            .setInputData(workDataOf(CUSTOMER_ACCOUNT_ID to customerAccountId))
            .addTag(TAG)
            .build()

        WorkManager.getInstance(context).enqueue(workRequest)

        val workInfoLiveData = WorkManager.getInstance(context)
            .getWorkInfoByIdLiveData(workRequest.id)
        // observeForever needs no lifecycle owner but must be called on the main thread, as must
        // the syncState.value writes below, so sync has to be called from the main thread.
        workInfoLiveData.observeForever(object : Observer<WorkInfo?> {
            override fun onChanged(it: WorkInfo?) {
                // The observer detaches on any finished state (SUCCEEDED, FAILED or CANCELLED),
                // but the current event is still handled below.
                if (it?.state?.isFinished == true) {
                    workInfoLiveData.removeObserver(this)
                }
                when (it?.state) {

                    // true makes the cache reread publish SUCCESS with the fresh list.
                    WorkInfo.State.SUCCEEDED -> loadCachedAccounts(context, true)

                    // CANCELLED and BLOCKED reach the empty else branch, so work cancelled by
                    // cancelPrevious leaves syncState as it is.
                    WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED -> setLoadingState()

                    WorkInfo.State.FAILED -> {

                        val error = it?.outputData?.getString(ERROR)

                        // With no ERROR key in the output, the status is ERROR with no exception
                        // attached.
                        if (error == null) {
                            syncState.value = ViewState(ViewState.Status.ERROR)
                            return
                        }

                        // The error is first parsed as a MerciHttpException. If that throws
                        // JsonSyntaxException, it is parsed again as a plain Exception.
                        try {
                            val httpException = GsonBuilder().createCustomGson().fromJson<MerciHttpException>(
                                error,
                                object : TypeToken<MerciHttpException>() {}.type
                            )
                            syncState.value = ViewState(ViewState.Status.ERROR, error = httpException)
                        } catch (e: JsonSyntaxException) {
                            val exception = GsonBuilder().createCustomGson().fromJson<Exception>(
                                error,
                                object : TypeToken<Exception>() {}.type
                            )
                            syncState.value = ViewState(ViewState.Status.ERROR, error = exception)
                        }
                    }

                    else -> {
                    }

                }
            }
        })
    }

    /**
     * The previous data is kept, so observers still see the old list while loading. Skipping when
     * already LOADING avoids a duplicate emission.
     */
    private fun setLoadingState() {
        if (syncState.value?.status != ViewState.Status.LOADING) {
            syncState.value = ViewState(ViewState.Status.LOADING, syncState.value?.data)
        }
    }

    private fun isSyncing(): Boolean {
        return syncState.value?.status == ViewState.Status.LOADING
    }

    /**
     * Requests accounts from the service and then rereads the cache. The reread updates cacheData,
     * and syncState too when isSyncing is true.
     */
    fun loadAccountsOperator(
        context: Context,
        isSyncing: Boolean
    ): Single<List<MCICustomerAccount>> {
        return WalletService.newInstance(context)
            .requestAccounts(context)
            .flatMap { loadCachedAccountsOperator(context, isSyncing) }
    }

    /**
     * Fire-and-forget: results reach observers only through doAfterSuccess, and errors are only
     * logged.
     */
    private fun loadCachedAccounts(context: Context, isSyncing: Boolean) {
        val disposable = loadCachedAccountsOperator(context, isSyncing)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { e -> MerciLogger.debug(exception = e) })
        disposable.addToComposite(disposables)
    }

    private fun loadCachedAccountsOperator(
        context: Context,
        isSyncing: Boolean
    ): Single<List<MCICustomerAccount>> {

        // observeOn puts doAfterSuccess on the main thread, which is what allows the direct value
        // assignments there.
        return WalletService.newInstance(context)
            .loadCachedAccounts(context)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterSuccess {
                cacheData.value = it

                if (isSyncing) {
                    syncState.value = ViewState(ViewState.Status.SUCCESS, cacheData.value)
                }
            }
    }

    /**
     * The account is matched by id in copies of both lists. If nothing matches, the unchanged copy
     * is still posted. postValue is asynchronous, so cacheData.value still holds the old list
     * right after this returns.
     */
    fun replaceAccount(account: MCICustomerAccount) {

        cacheData.value
            ?.let { it.toMutableList() }
            ?.apply {
                val index = indexOfFirst { it.id == account.id }
                if (index >= 0) set(index, account)
                cacheData.postValue(this)
            }

        syncState.value?.let { state ->
            state.data?.toMutableList()?.apply {
                val accountIndex = indexOfFirst { it.id == account.id }
                if (accountIndex >= 0) this[accountIndex] = account
                // The status is kept and the error is cleared to null.
                syncState.postValue(ViewState(state.status, this, null))
            }
        }
    }

    fun cancel(fragment: Fragment) {
        fragment.activity?.applicationContext?.run {
            cancel(this)
        }
    }

    fun cancel(activity: Activity) {
        cancel(activity.applicationContext)
    }

    /**
     * Cancels all work carrying TAG, whichever sync call enqueued it.
     */
    fun cancel(context: Context) {
        WorkManager.getInstance(context).cancelAllWorkByTag(TAG)
    }

    /**
     * cancel runs when the operator is built, not when it is subscribed. doOnTerminate fires on
     * both completion and error, so both LiveData values are emptied even if removal fails.
     */
    fun clearOperator(context: Context): Completable {
        cancel(context)
        return WalletService.newInstance(context)
            .removeWalletOperator(context)
            .doOnTerminate {
                syncState.postValue(ViewState(ViewState.Status.SUCCESS, emptyList()))
                cacheData.postValue(emptyList())
            }
    }

    fun importAccountsOperator(context: Context): Completable {
        // Both checks run when the Completable is built, not when it is subscribed.
        if (Foundation.params.clientInfo?.type != ClientType.SDK) {
            return Completable.error(IllegalStateException("Cannot import accounts: not running as SDK"))
        }
        
        return if (SessionManager.isLoggedCustomer) {
            WalletService.newInstance(context).requestImportAccounts()
        } else {
            Completable.error(IllegalStateException("Cannot import accounts: user is not authenticated"))
        }
    }

    /**
     * Reads only the cached list; a null cache gives an empty list.
     */
    fun getDigitalAccounts(): List<MCICustomerAccount> = cacheData.value?.filter { it.type == MCIAccountType.DIGITAL } ?: emptyList()

    /**
     * A null cache gives false.
     */
    fun hasActiveAccounts() = cacheData.value?.any { it.isActive() } ?: false

    fun hasAccounts() = !cacheData.value.isNullOrEmpty()
}
