/*
 * Wraps InvoiceApi for invoice reads, installment options, payment and bank slip download,
 * returning each call's Rx Single unchanged. Each method forwards its arguments straight to the
 * same-named api method, adding no mapping, caching or error handling, so callers subscribe and
 * handle failures themselves. The class keeps no state beyond the injected api.
 */
package kit.merci.wallet.service.data.remote

import io.reactivex.rxjava3.core.Single
import kit.merci.wallet.service.data.model.MCIInvoice
import kit.merci.wallet.service.data.model.MCIInvoiceInstallment
import kit.merci.wallet.service.data.model.MCIInvoiceInstallmentOptions
import kit.merci.wallet.service.data.model.MCIInvoiceRecipient
import kit.merci.wallet.service.data.model.MCIPreviousInvoice
import kit.merci.wallet.service.data.network.InvoiceApi
import kit.merci.wallet.service.data.network.request.InvoicePaymentRequest
import kit.merci.wallet.service.data.network.response.MCIPaymentResponse
import okhttp3.ResponseBody

class InvoiceRemoteRepository(private val invoiceApi: InvoiceApi) {

    /**
     * isDebug is passed through as given, null included.
     */
    fun requestCurrentInvoice(accountId: String, isDebug: Boolean?): Single<MCIInvoice> =
        invoiceApi.requestCurrentInvoice(accountId, isDebug)

    fun requestInvoiceDetail(accountId: String, invoiceId: String): Single<MCIInvoice> =
        invoiceApi.requestInvoiceDetail(accountId, invoiceId)

    /**
     * Installment options for one invoice, unlike the overload below, which lists installments for
     * the account.
     */
    fun requestInvoiceInstallment(
        accountId: String,
        invoiceId: String
    ): Single<MCIInvoiceInstallmentOptions> =
        invoiceApi.requestInvoiceInstallment(accountId, invoiceId)

    fun requestInvoiceInstallment(accountId: String): Single<List<MCIInvoiceInstallment>> =
        invoiceApi.requestInvoiceInstallment(accountId)

    fun requestPreviousInvoices(accountId: String): Single<List<MCIPreviousInvoice>> =
        invoiceApi.requestPreviousInvoices(accountId)

    fun requestInvoiceRecipient(accountId: String): Single<MCIInvoiceRecipient> =
        invoiceApi.requestInvoiceRecipient(accountId)

    fun requestInvoicePayment(
        accountId: String,
        body: InvoicePaymentRequest
    ): Single<MCIPaymentResponse> =
        invoiceApi.requestInvoicePayment(accountId, body)

    /**
     * Returns the raw response body; the caller reads and closes it.
     */
    fun requestBankSlipPDF(accountId: String): Single<ResponseBody> =
        invoiceApi.requestBankSlipPDF(accountId)
}
