/*
 * Declares Retrofit endpoints under one customer path for saving and updating addresses, reading
 * ride status, cancelling rides, requesting budgets and reading history, each returning an RxJava
 * Single that emits one parsed body or an error.
 */
package app.merci.merchant.taxis99.data.network

import app.merci.merchant.taxis99.data.model.Budget
import app.merci.merchant.taxis99.data.model.RideData
import app.merci.merchant.taxis99.data.model.Transaction
import app.merci.merchant.taxis99.data.model.UserAddress
import app.merci.merchant.taxis99.data.network.request.AddressRequest
import app.merci.merchant.taxis99.data.network.request.BudgetsRequest
import app.merci.merchant.taxis99.data.network.response.CustomerRideStatusResult
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TaxisApi {

    @POST("/api/v1/customers/99/address")
    fun saveAddress(
        @Body addressRequest: AddressRequest
    ): Single<Any>

    /**
     * The id string fills the {customer_address_id} path segment, and the body carries the new
     * address fields.
     */
    @PUT("/api/v1/customers/99/address/{customer_address_id}")
    fun updateAddress(
        @Path("customer_address_id") idAddress: String,
        @Body addressRequest: AddressRequest
    ): Single<Any>


    /**
     * Takes no id, unlike fetchCurrentRideStatus, which reads one ride by the id placed in the
     * path.
     */
    @GET("/api/v1/customers/99/ride")
    fun fetchRideStatus(): Single<CustomerRideStatusResult>

    @GET("/api/v1/customers/99/ride/{ride_id}")
    fun fetchCurrentRideStatus(@Path("ride_id") idRide: String): Single<RideData>

    @DELETE("/api/v1/customers/99/ride/{ride_id}")
    fun cancelRide(@Path("ride_id") idRide: String): Single<Any>

    @GET("/api/v1/customers/99/addresses")
    fun fetchCustomerAddress(): Single<List<UserAddress>>

    /**
     * Sends origin and destination coordinates and emits the resulting Budget.
     */
    @POST("/api/v1/customers/99/budget")
    fun requestBudget(@Body addressRequest: BudgetsRequest): Single<Budget>

    @GET("/api/v1/customers/99/history")
    fun fetchHistory(): Single<List<Transaction>>
}
