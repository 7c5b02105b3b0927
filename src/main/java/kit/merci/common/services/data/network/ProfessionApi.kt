/*
 * Declares the Retrofit endpoint that fetches the profession list as an RxJava Single, which emits
 * one list or one error.
 */
package kit.merci.common.services.data.network

import io.reactivex.rxjava3.core.Single
import kit.merci.common.services.data.model.MCIProfession
import retrofit2.http.GET

interface ProfessionApi {
    /**
     * Requests professions
     *
     * @return list of profession
     */
    @GET("/api/v1/customers/accounts/digital/professions")
    fun requestProfessions(): Single<List<MCIProfession>>
}
