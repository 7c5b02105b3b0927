/*
 * Exposes the profession list as an RxJava Single, delegating to a ProfessionUseCase wired to a
 * ProfessionRemoteRepository over the API object from RemoteRepositoryBuilder.buildLProfessionApi.
 */
package kit.merci.common.services

import io.reactivex.rxjava3.core.Single
import kit.merci.common.services.data.model.MCIProfession
import kit.merci.common.services.data.network.RemoteRepositoryBuilder
import kit.merci.common.services.data.remote.ProfessionRemoteRepository
import kit.merci.common.services.domain.ProfessionUseCase

class ProfessionService private constructor(
    private val professionUseCase: ProfessionUseCase
) {
    companion object {
        /**
         * This is the only way to construct the service, and every call assembles a new repository
         * and use case chain.
         */
        fun newInstance(): ProfessionService =
            ProfessionService(
                professionUseCase = ProfessionUseCase(
                    ProfessionRemoteRepository(
                        RemoteRepositoryBuilder.buildLProfessionApi()
                    )
                )
            )
    }

    fun requestProfessions(): Single<List<MCIProfession>> {
        return professionUseCase.requestProfessions()
    }
}
