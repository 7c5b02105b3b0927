package kit.merci.common.services.data.remote

import io.reactivex.rxjava3.core.Single
import kit.merci.common.services.data.model.MCIProfession
import kit.merci.common.services.data.network.ProfessionApi

/**
 * ProfessionRemoteRepository connects Network for profession data
 *
 * @param professionApi [ProfessionApi]
 */
class ProfessionRemoteRepository(private val professionApi: ProfessionApi) {

    /**
     * Requests professions
     *
     * @return list of profession
     */
    fun requestProfessions(): Single<List<MCIProfession>> = professionApi.requestProfessions()
}
