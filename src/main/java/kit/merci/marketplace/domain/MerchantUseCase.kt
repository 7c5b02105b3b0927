/*
 * Domain entry point for participating stores that forwards to MerchantRemoteRepository, which
 * sorts by distance and fills distance fields only when location is non-null. newInstance is the
 * only way to build it, and it creates its own repository.
 */
package kit.merci.marketplace.domain

import android.location.Location
import io.reactivex.rxjava3.core.Single
import kit.merci.marketplace.data.model.MCIMerchantStore
import kit.merci.marketplace.data.remote.MerchantRemoteRepository

class MerchantUseCase private constructor(
    private val remoteRepository: MerchantRemoteRepository
){

    companion object {

        fun newInstance(): MerchantUseCase {

            val remote = MerchantRemoteRepository.newInstance()

            return MerchantUseCase(remote)
        }
    }

    fun getParticipatingStores(merchantId: String, location: Location?): Single<List<MCIMerchantStore>> {
        return remoteRepository.getParticipatingStores(merchantId, location)
    }
}
