/*
 * Gives the wallet's invoice screens one entry point for an account's invoices: the current
 * invoice, invoice details, installment options, previous invoices, the payment recipient, payment
 * and the bank slip PDF. Each call goes to one InvoiceRemoteRepository, and results come back as
 * RxJava Singles. Instances come only from newInstance, which builds that repository on the API
 * from RemoteRepositoryBuilder. The only logic added here is the sandbox flag sent with the
 * current-invoice request.
 */
package kit.merci.wallet.service.domain

import foundation.merci.external.Environment
import foundation.merci.external.Foundation

import io.reactivex.rxjava3.core.Single

import kit.merci.wallet.service.data.model.MCIInvoice
import kit.merci.wallet.service.data.model.MCIInvoiceInstallment
import kit.merci.wallet.service.data.model.MCIInvoiceInstallmentOptions
import kit.merci.wallet.service.data.model.MCIInvoiceRecipient
import kit.merci.wallet.service.data.model.MCIPreviousInvoice
import kit.merci.wallet.service.data.network.RemoteRepositoryBuilder
import kit.merci.wallet.service.data.network.request.InvoicePaymentRequest
import kit.merci.wallet.service.data.network.response.MCIPaymentResponse
import kit.merci.wallet.service.data.remote.InvoiceRemoteRepository

import okhttp3.ResponseBody

/**
 * The constructor is private, so callers must use newInstance and cannot supply their own
 * repository.
 */
internal class WalletInvoiceUseCase private constructor(private val invoiceRemoteRepository: InvoiceRemoteRepository) {

    companion object {
        fun newInstance(): WalletInvoiceUseCase {
            val invoiceRemoteRepository = InvoiceRemoteRepository(
                RemoteRepositoryBuilder.buildWalletInvoiceApi()
            )

            return WalletInvoiceUseCase(invoiceRemoteRepository)
        }
    }

    fun requestCurrentInvoice(accountId: String): Single<MCIInvoice> {
        // Yields true only in the SANDBOX environment and null otherwise, never false; in
        // production, for example, the repository receives null for this argument.
        val isSandbox = if (Foundation.params.environment == Environment.SANDBOX) true else null
        return invoiceRemoteRepository.requestCurrentInvoice(accountId, isSandbox)
    }

    fun requestInvoiceDetail(accountId: String, invoiceId: String): Single<MCIInvoice> {
        return invoiceRemoteRepository.requestInvoiceDetail(accountId, invoiceId)
    }

    /**
     * This overload, keyed by a single invoiceId, returns the installment options for that
     * invoice.
     */
    fun requestInvoiceInstallment(accountId: String, invoiceId: String): Single<MCIInvoiceInstallmentOptions> {
        return invoiceRemoteRepository.requestInvoiceInstallment(accountId, invoiceId)
    }

    /**
     * This overload takes only the account and returns the account's list of installments, not the
     * options for one invoice.
     */
    fun requestInvoiceInstallment(accountId: String): Single<List<MCIInvoiceInstallment>> {
        return invoiceRemoteRepository.requestInvoiceInstallment(accountId)
    }

    fun requestPreviousInvoices(accountId: String): Single<List<MCIPreviousInvoice>> {
        return invoiceRemoteRepository.requestPreviousInvoices(accountId)
    }

    fun requestInvoiceRecipient(accountId: String): Single<MCIInvoiceRecipient> {
        return invoiceRemoteRepository.requestInvoiceRecipient(accountId)
    }

    fun requestInvoicePayment(accountId: String, body: InvoicePaymentRequest): Single<MCIPaymentResponse> {
        return invoiceRemoteRepository.requestInvoicePayment(accountId, body)
    }

    /**
     * Returns the raw OkHttp ResponseBody rather than a parsed model; the subscriber must read and
     * close it.
     */
    fun requestBankSlipPDF(accountId: String): Single<ResponseBody> {
        return invoiceRemoteRepository.requestBankSlipPDF(accountId)
    }
}
