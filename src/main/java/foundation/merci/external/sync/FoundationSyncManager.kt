/*
 * Keeps the customer home data in two LiveData streams: cacheData holds the last stored home, and
 * syncState reports loading, success or error for a refresh. init must run first. It reads the
 * stored home once and, if syncing is enabled, calls sync, which queues FoundationSyncWorker and
 * watches its WorkInfo. When the work succeeds, the stored home is read again and published as
 * SUCCESS; when it fails, the JSON error the worker wrote is parsed back into an exception.
 * loadHomeOperator makes a direct request that updates the same two streams.
 */
package foundation.merci.external.sync

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.model.DefaultError
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.data.model.SettingsAvailability
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.data.parser.createCustomGson
import foundation.merci.external.service.FoundationService
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

object FoundationSyncManager {

    /**
     * Set once by init. sync does nothing until it is true, and any later init call returns at
     * once, so its syncData argument has no effect.
     */
    private var initialized = false
    private const val TAG = "FoundationSyncManager"

    private val disposables: CompositeDisposable = CompositeDisposable()

    val cacheData: MutableLiveData<MCICustomerHome?> = MutableLiveData()
    val syncState: MutableLiveData<ViewState<MCICustomerHome>> = MutableLiveData()

    /**
     * Default for the syncData parameter of sync, fixed by the first init call.
     */
    private var syncData: Boolean = true

    fun init(context: Context, syncData: Boolean) {
        if (initialized) {
            return
        }
        this.syncData = syncData
        initialized = true
        // isSyncing is false here, so only cacheData is filled and syncState keeps its current
        // value.
        loadCachedHome(context, false)
        if (this.syncData) {
            sync(context)
        }
    }

    /**
     * Uses postValue, so it can be called from any thread; both values are applied later on the
     * main thread.
     */
    fun reset() {
        syncState.postValue(ViewState(ViewState.Status.REFRESH, null, null))
        cacheData.postValue(null)
    }

    /**
     * Requests the home without the worker, and callers must subscribe. Results and errors reach
     * both streams through postValue, so this works from any thread, and cacheData gets the fresh
     * home directly rather than through loadCachedHome.
     */
    fun loadHomeOperator(context: Context): Single<MCICustomerHome> =
        FoundationService.newInstance().requestHome(context).doOnError {
            syncState.postValue(ViewState(ViewState.Status.ERROR, null, it))
        }.doAfterSuccess {
            syncState.postValue(ViewState(ViewState.Status.SUCCESS, it, null))
            cacheData.postValue(it)
        }

    fun sync(
        context: Context,
        initialDelay: Long = 0,
        delayUnit: TimeUnit = TimeUnit.MILLISECONDS,
        cancelPrevious: Boolean = true,
        syncData: Boolean = this.syncData
    ) {
        // syncData defaults to the value from init, but a caller may pass true to run a sync even
        // when init disabled syncing.
        if (!initialized || !syncData) {
            return
        }

        if (cancelPrevious) {
            // Earlier work with the same tag ends as CANCELLED. Its observer then removes itself
            // and, because CANCELLED falls into the else branch, leaves syncState alone.
            cancel(context)
        }

        // This is setValue, not postValue, so sync must be called on the main thread. The data
        // already shown is kept while loading.
        syncState.value = ViewState(ViewState.Status.LOADING, syncState.value?.data, null)

        val workRequest =
            OneTimeWorkRequest.Builder(FoundationSyncWorker::class.java)
                .setInitialDelay(initialDelay, delayUnit)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000, TimeUnit.MILLISECONDS)
                .addTag(TAG)
                .build()

        val manager = WorkManager.getInstance(context).apply {
            enqueue(workRequest)
        }

        // One observer is attached per request and removed once the work finishes. Its callbacks
        // run on the main thread, which allows setValue below.
        val workInfoLiveData = manager.getWorkInfoByIdLiveData(workRequest.id)
        lateinit var observer: Observer<WorkInfo?>
        observer = Observer { workInfo ->
            if (workInfo?.state?.isFinished == true) {
                // The current callback still runs to its end after removal. Finished covers
                // SUCCEEDED, FAILED and CANCELLED.
                workInfoLiveData.removeObserver(observer)
            }
            when (workInfo?.state) {
                WorkInfo.State.SUCCEEDED -> {
                    // The worker's output carries no home, so the home is read back from storage
                    // and published as SUCCESS along with cacheData.
                    loadCachedHome(context, true)
                }
                WorkInfo.State.FAILED -> {
                    val json = workInfo.outputData.getString(FoundationSyncWorker.ERROR)
                    if (json == null) {
                        // A failure with no error text is still reported as ERROR, with a null
                        // exception.
                        syncState.value = ViewState(ViewState.Status.ERROR, null, null)
                        return@Observer
                    }
                    // The worker serializes either a MerciHttpException or a generic exception
                    try {
                        val error: MerciHttpException = GsonBuilder().createCustomGson().fromJson(
                            json,
                            object : TypeToken<MerciHttpException>() {}.type
                        )
                        syncState.value = ViewState(ViewState.Status.ERROR, null, error)
                    } catch (e: JsonSyntaxException) {
                        // Fallback used when the JSON cannot be read as a MerciHttpException.
                        val error: Exception = GsonBuilder().createCustomGson().fromJson(
                            json,
                            object : TypeToken<Exception>() {}.type
                        )
                        syncState.value = ViewState(ViewState.Status.ERROR, null, error)
                    }
                }
                WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED -> {
                    syncState.value = ViewState(ViewState.Status.LOADING, syncState.value?.data, null)
                }
                else -> {}
            }
        }
        // observeForever needs no lifecycle owner, so the observer lives until the work finishes.
        workInfoLiveData.observeForever(observer)
    }

    fun cancel(context: Context) {
        try {
            // WorkManager.getInstance throws when WorkManager has not been initialized; that
            // failure is only logged.
            WorkManager.getInstance(context).cancelAllWorkByTag(TAG)
        } catch (e: Exception) {
            MerciLogger.debug(e = e)
        }
    }

    fun getSettingsAvailability(): SettingsAvailability? {
        // Null until a stored home has been loaded, or when that home has no settings.
        return cacheData.value?.settings?.availability
    }

    private fun loadCachedHome(context: Context, isSyncing: Boolean) {
        FoundationService.newInstance().loadCachedHome(context)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // home may be null when nothing is stored, and cacheData then becomes null too.
                val home = it.toNullable()
                if (isSyncing) {
                    syncState.value = ViewState(ViewState.Status.SUCCESS, home, null)
                }
                cacheData.value = home
            }, {
                // Read errors are only logged and syncState is not set to ERROR, so after a
                // successful work run it stays LOADING.
                MerciLogger.debug(e = it)
            }).addToComposite(disposables)
    }

    fun getDefaultError(): DefaultError? {
        return cacheData.value?.settings?.messages?.defaultError
    }

}
