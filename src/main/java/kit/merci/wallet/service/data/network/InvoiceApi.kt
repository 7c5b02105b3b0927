/*
 * Declares the Retrofit calls for a wallet account's private-label invoice: current or chosen
 * invoice, past invoices, bank slip data and its PDF, payment, and installments. Every call puts
 * the account id in the path and returns an RxJava Single, so the request runs only when
 * subscribed.
 */
package kit.merci.wallet.service.data.network

import io.reactivex.rxjava3.core.Single

import kit.merci.wallet.service.data.model.MCIInvoice
import kit.merci.wallet.service.data.model.MCIInvoiceInstallment
import kit.merci.wallet.service.data.model.MCIInvoiceInstallmentOptions
import kit.merci.wallet.service.data.model.MCIInvoiceRecipient
import kit.merci.wallet.service.data.model.MCIPreviousInvoice
import kit.merci.wallet.service.data.network.request.InvoicePaymentRequest
import kit.merci.wallet.service.data.network.response.MCIPaymentResponse

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface InvoiceApi {
    /**
     * Retrofit drops a null query value, so passing null for debug sends no debug parameter.
     */
    @GET("/api/v1/customers/wallet/account/{account-id}/invoice/private-label")
    fun requestCurrentInvoice(
        @Path("account-id") accountId: String,
        @Query("debug") debug: Boolean?
    ): Single<MCIInvoice>

    /**
     * Uses the same path as requestCurrentInvoice but picks an invoice by id; a null id leaves the
     * query off, giving the same URL as the current-invoice call without debug.
     */
    @GET("/api/v1/customers/wallet/account/{account-id}/invoice/private-label")
    fun requestInvoiceDetail(
        @Path("account-id") accountId: String,
        @Query("id") id: String?
    ): Single<MCIInvoice>

    @GET("/api/v1/customers/wallet/account/{account-id}/invoice/private-label/previous")
    fun requestPreviousInvoices(
        @Path("account-id") accountId: String
    ): Single<List<MCIPreviousInvoice>>

    @GET("/api/v1/customers/wallet/account/{account-id}/invoice/private-label/bank-slip")
    fun requestInvoiceRecipient(@Path("account-id") accountId: String): Single<MCIInvoiceRecipient>

    /**
     * Returns the raw response body, so the caller reads the PDF bytes and must close the body
     * itself.
     */
    @GET("/api/v1/customers/wallet/account/{account-id}/invoice/private-label/bank-slip/pdf")
    fun requestBankSlipPDF(
        @Path("account-id") accountId: String
    ): Single<ResponseBody>

    @POST("/api/v1/customers/wallet/account/{account-id}/invoice/private-label/payment")
    fun requestInvoicePayment(
        @Path("account-id") accountId: String,
        @Body body: InvoicePaymentRequest
    ): Single<MCIPaymentResponse>

    @GET("/api/v1/customers/wallet/account/{account-id}/invoice/private-label/installment")
    fun requestInvoiceInstallment(
        @Path("account-id") accountId: String
    ): Single<List<MCIInvoiceInstallment>>

    /**
     * Overloads the path above; with invoice-id it returns one options object instead of a list.
     */
    @GET("/api/v1/customers/wallet/account/{account-id}/invoice/private-label/installment")
    fun requestInvoiceInstallment(
        @Path("account-id") accountId: String,
        @Query("invoice-id") invoiceId: String?
    ): Single<MCIInvoiceInstallmentOptions>
}
