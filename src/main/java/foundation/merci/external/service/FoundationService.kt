/*
 * Gives callers the customer home operations without showing how the use case behind them is
 * built. newInstance wires a local repository and a remote repository built on the foundation API
 * into one FoundationUseCase. Each method then hands its work to that use case and passes the
 * context through unchanged. The constructor is private, so instances come only from newInstance,
 * and each call to it builds a fresh set of repositories.
 */
package foundation.merci.external.service

import android.content.Context

import com.gojuno.koptional.Optional

import foundation.merci.external.data.local.FoundationLocalRepository
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.data.network.RemoteRepositoryBuilder
import foundation.merci.external.data.remote.FoundationRemoteRepository
import foundation.merci.external.domain.FoundationUseCase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class FoundationService private constructor(private val foundationUseCase: FoundationUseCase) {

    companion object {
        fun newInstance(): FoundationService {
            val foundationLocalRepository = FoundationLocalRepository()
            val foundationRemoteRepository = FoundationRemoteRepository(RemoteRepositoryBuilder.buildFoundationApi())
            val foundationUseCase = FoundationUseCase(foundationLocalRepository, foundationRemoteRepository)
            return FoundationService(foundationUseCase)
        }
    }

    /**
     * Visible only inside this module, unlike the other two operations; absence of a cached home
     * is expressed through the Optional rather than through a null.
     */
    internal fun loadCachedHome(context: Context): Single<Optional<MCICustomerHome>> {
        return foundationUseCase.loadCachedHome(context)
    }

    fun removeHomeOperator(context: Context): Completable {
        return foundationUseCase.removeHomeOperator(context)
    }

    fun requestHome(context: Context): Single<MCICustomerHome> {
        return foundationUseCase.requestHome(context)
    }
}
