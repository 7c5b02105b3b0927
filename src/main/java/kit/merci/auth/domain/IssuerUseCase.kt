/*
 * Issuer variant of CustomerUseCase: it authenticates by VAT number alone and stores the returned
 * session, while logout reuses the inherited customer logout flow.
 */
package kit.merci.auth.domain

import android.content.Context

import foundation.merci.external.data.local.SessionLocalRepository
import foundation.merci.external.data.model.Session
import foundation.merci.external.session.SessionManager

import io.reactivex.rxjava3.core.Completable

import kit.merci.auth.data.network.MobileServicesBuilder
import kit.merci.auth.data.remote.CustomerRemoteRepository

/**
 * Keeps its own context and remoteRepository because the parent's properties are private.
 */
class IssuerUseCase internal constructor(
    private val context: Context,
    private val remoteRepository: CustomerRemoteRepository,
    sessionRepository: SessionLocalRepository
) : CustomerUseCase(context, remoteRepository, sessionRepository) {

    companion object {
        fun newInstance(context: Context): IssuerUseCase {
            return IssuerUseCase(
                context,
                CustomerRemoteRepository(MobileServicesBuilder.buildMobileServices()),
                SessionLocalRepository()
            )
        }
    }

    fun authenticate(vatNumber: String): Completable {
        return remoteRepository.requestIssuerAuthentication(vatNumber)
            .flatMapCompletable {
                // The response serves both as the token source and as the session's customer.
                val session = Session(it.token, null, it)
                // Unlike requestAuthentication, this passes true as the last storeSessionOperator
                // flag, and it saves no credentials and registers no push token.
                SessionManager.storeSessionOperator(context, session, true, true)
        }
    }

    fun logout(): Completable {
        return requestCustomerLogout()
    }
}
