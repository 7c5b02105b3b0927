/*
 * Gives callers the customer home through a local cache backed by a remote source. Reads and
 * removals go straight to the local repository, while a remote fetch is written into that cache.
 */
package foundation.merci.external.domain

import android.content.Context
import com.gojuno.koptional.Optional
import foundation.merci.external.data.local.FoundationLocalRepository
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.data.remote.FoundationRemoteRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class FoundationUseCase internal constructor(
    private val foundationLocalRepository: FoundationLocalRepository,
    private val foundationRemoteRepository: FoundationRemoteRepository
) {

    fun loadCachedHome(context: Context): Single<Optional<MCICustomerHome>> {
        return foundationLocalRepository.loadHomeOperator(context)
    }

    fun removeHomeOperator(context: Context): Completable {
        return foundationLocalRepository.removeHomeOperator(context)
    }

    fun requestHome(context: Context): Single<MCICustomerHome> {

        // The home is stored only when the remote call succeeds; on error nothing is cached and
        // the error reaches the subscriber.
        return foundationRemoteRepository.requestHome().doOnSuccess {
            foundationLocalRepository.storeHome(context, it)
        }

    }

}
