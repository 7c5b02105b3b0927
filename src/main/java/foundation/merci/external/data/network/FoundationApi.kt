/*
 * Retrofit endpoint that fetches the customer home model as a single Rx emission.
 */
package foundation.merci.external.data.network

import foundation.merci.external.data.model.MCICustomerHome
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

interface FoundationApi {
    @GET("/api/v1/customers/home")
    fun requestCustomerHome(): Single<MCICustomerHome>
}
