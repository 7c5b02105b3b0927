/*
 * Runs one account refresh in the background for WalletSyncManager and reports the outcome through
 * its Result. Without a customerAccountId in the input it requests all accounts. With one, it
 * looks the account up in the cache and requests that account's details, or falls back to a full
 * request when the lookup fails. Every error is turned into Result.failure carrying a serialized
 * error under ERROR, never into a retry.
 */
package kit.merci.wallet.service.data.sync

import android.content.Context

import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import androidx.work.workDataOf

import com.google.gson.Gson

import foundation.merci.external.data.model.findAccount
import foundation.merci.external.data.network.exception.MerciHttpException

import io.reactivex.rxjava3.core.Single

import kit.merci.wallet.service.WalletService

class WalletSyncWorker(appContext: Context, workerParams: WorkerParameters) :
    RxWorker(appContext, workerParams) {

    companion object {

        const val ERROR = "error"
        const val CUSTOMER_ACCOUNT_ID = "customerAccountId"
        /**
         * Counted in string characters.
         */
        private const val SERIALIZED_ERROR_MAX_SIZE = 10240
    }

    override fun createWork(): Single<Result> {

        val service = WalletService.newInstance(applicationContext)

        val customerAccountId = inputData.getString(CUSTOMER_ACCOUNT_ID)

        return if (customerAccountId == null)
            loadAccountsOperator(service)
        else
            loadAccountOperator(service, customerAccountId)
    }

    /**
     * A MerciHttpException cause is serialized and capped at 10240, because WorkManager output
     * Data is size-limited. Any other failure serializes the outer exception with Gson, without its
     * stack trace and cause if the full form exceeds the same cap.
     */
    private fun onFailure(exception: Throwable): Result {
        // A MerciHttpException cause is serialized by its own toJson. Any other cause, or no cause
        // at all, serializes the outer exception instead.
        val outputData = exception.cause?.let {
            when (it) {
                is MerciHttpException -> workDataOf(ERROR to it.toJson(SERIALIZED_ERROR_MAX_SIZE))
                else -> workDataOf(ERROR to serializeCapped(exception))
            }
        } ?: workDataOf(ERROR to serializeCapped(exception))

        return Result.failure(outputData)
    }

    private fun serializeCapped(exception: Throwable): String {
        val json = Gson().toJson(exception)
        if (json.length <= SERIALIZED_ERROR_MAX_SIZE) return json
        // For example, a 30000-character JSON is replaced by a Throwable whose message is cut to
        // 5120 characters. The empty stack trace leaves little more than the message in the
        // output.
        val trimmed = Throwable(exception.message?.take(SERIALIZED_ERROR_MAX_SIZE / 2), null)
        trimmed.stackTrace = arrayOf()
        return Gson().toJson(trimmed)
    }

    private fun loadAccountsOperator(service: WalletService) =
        service.requestAccounts(applicationContext)
            .map<Result> {
                Result.success()
            }
            .onErrorReturn {
                onFailure(it)
            }

    /**
     * ignoreElement drops the loaded data. The manager rereads the cache itself once the work
     * succeeds.
     */
    private fun loadAccountOperator(service: WalletService, customerAccountId: String) =
        service.loadCachedAccounts(applicationContext)
            .flatMapCompletable { accounts ->

                val accountId = accounts.findAccount(customerAccountId)?.id

                if (accountId == null) {
                    service.requestAccounts(applicationContext).ignoreElement()
                } else {
                    service.requestAccountDetails(applicationContext, accountId, false).ignoreElement()
                }
            }
            .toSingle {
                Result.success()
            }
            .onErrorReturn {
                onFailure(it)
            }

}
