/*
 * Retrofit endpoint that posts a log request body and completes without reading a response
 * payload.
 */
package foundation.merci.external.data.network

import foundation.merci.external.data.network.request.LogRequest
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface LoggerApi {
    @POST("/api/v1/log/data")
    fun postLog(
        @Body request: LogRequest
    ): Completable
}
