/*
 * Background job that asks FoundationService for the home and reports only success or failure. On
 * failure it stores a JSON form of the error under ERROR in its output Data, which
 * FoundationSyncManager parses back. The text is kept within SERIALIZED_ERROR_MAX_SIZE because
 * work output Data has a size limit.
 */
package foundation.merci.external.sync

import android.content.Context

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.Gson

import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.service.FoundationService

class FoundationSyncWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            // The returned home is discarded, because FoundationSyncManager reads the stored home
            // after success.
            FoundationService.newInstance().requestHome(applicationContext).blockingGet()
            Result.success()
        } catch (e: RuntimeException) {
            // blockingGet wraps checked errors, so the real exception is the cause
            val cause = e.cause
            if (cause is MerciHttpException) {
                onFailure(cause.toJson(SERIALIZED_ERROR_MAX_SIZE))
            } else {
                // Here the wrapper itself, not its cause, is serialized.
                onFailure(serializeCapped(e))
            }
        } catch (e: Exception) {
            onFailure(serializeCapped(e))
        }
    }

    /** Without its stack trace and cause if the full form exceeds the Data size cap. */
    private fun serializeCapped(exception: Throwable): String {
        val json = Gson().toJson(exception)
        if (json.length <= SERIALIZED_ERROR_MAX_SIZE) return json
        // Example: a 30,000-character message gives a Throwable holding only the first 5,120
        // characters, with no cause and no stack trace.
        val trimmed = Throwable(exception.message?.take(SERIALIZED_ERROR_MAX_SIZE / 2), null)
        trimmed.stackTrace = arrayOf()
        return Gson().toJson(trimmed)
    }

    private fun onFailure(exceptionJson: String): Result {
        return Result.failure(Data.Builder().putString(ERROR, exceptionJson).build())
    }

    companion object {
        private const val SERIALIZED_ERROR_MAX_SIZE = 10240
        const val ERROR = "error"
    }

}
