/*
 * Declares the Retrofit endpoints the payment module calls, each returning an RxJava Single: one
 * lists merchants and the other creates a QR code payment.
 */
package kit.merci.offline.payment.data.network

import foundation.merci.external.data.model.MCIEstablishment
import io.reactivex.rxjava3.core.Single
import kit.merci.wallet.service.data.network.request.CreatePaymentRequest
import kit.merci.wallet.service.data.network.response.MCIPayPurchaseDataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface PaymentApi {

    /**
     * Retrofit leaves out null query parameters, so a missing coordinate, or the default null
     * limit and page, drops that parameter from the URL.
     */
    @GET("/api/v1/customers/payment/merchants")
    fun requestEstablishments(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("limit") limit: Int? = null,
        @Query("page") page: Int? = null
    ): Single<List<MCIEstablishment>>

    @POST("/api/v1/customers/payment/qrcode/create")
    fun requestCreatePayment(@Body payment: CreatePaymentRequest): Single<MCIPayPurchaseDataResponse>
}
