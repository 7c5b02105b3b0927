package kit.merci.common.services.domain

import io.reactivex.rxjava3.core.Single
import kit.merci.common.services.data.model.MCIProfession
import kit.merci.common.services.data.remote.ProfessionRemoteRepository

/**
 * ProfessionUseCase to access remote repository
 *
 * @param professionRemoteRepository for remote access
 */
class ProfessionUseCase(private val professionRemoteRepository: ProfessionRemoteRepository) {

    /**
     * Requests professions
     *
     * @return list of profession
     */
    fun requestProfessions(): Single<List<MCIProfession>> =
        professionRemoteRepository.requestProfessions()
}
