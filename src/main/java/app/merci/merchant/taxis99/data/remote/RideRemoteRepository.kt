/*
 * Exposes TaxisApi's ride endpoints: the customer's ride status, one ride's status by id, a budget
 * request, cancellation and transaction history. Every method follows one pattern: it subscribes
 * on the io scheduler and applies ExceptionCompose's transformer, so the returned Single does its
 * network work off the subscribing thread.
 */
package app.merci.merchant.taxis99.data.remote

import app.merci.merchant.taxis99.data.model.Budget
import app.merci.merchant.taxis99.data.model.RideData
import app.merci.merchant.taxis99.data.model.Transaction
import app.merci.merchant.taxis99.data.network.TaxisApi
import app.merci.merchant.taxis99.data.network.request.BudgetsRequest
import app.merci.merchant.taxis99.data.network.response.CustomerRideStatusResult

import foundation.merci.external.data.network.exception.ExceptionCompose

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class RideRemoteRepository(
    private val clientApi: TaxisApi
) {

    fun fetchRideStatus(customerId: String): Single<CustomerRideStatusResult> = clientApi
        .fetchRideStatus()
        .subscribeOn(Schedulers.io())
        .compose(ExceptionCompose.composeRetrofitRxAdapterHttpException())

    fun fetchCurrentRideStatus(rideId: String): Single<RideData> = clientApi
        .fetchCurrentRideStatus(rideId)
        .subscribeOn(Schedulers.io())
        .compose(ExceptionCompose.composeRetrofitRxAdapterHttpException())

    fun requestBudget(request: BudgetsRequest): Single<Budget> = clientApi
        .requestBudget(request)
        .subscribeOn(Schedulers.io())
        .compose(ExceptionCompose.composeRetrofitRxAdapterHttpException())

    /**
     * The result type is Any, so callers can only observe success or failure, not a typed body.
     */
    fun cancelRide(rideId: String): Single<Any> = clientApi
        .cancelRide(rideId)
        .subscribeOn(Schedulers.io())
        .compose(ExceptionCompose.composeRetrofitRxAdapterHttpException())

    fun fetchHistory(): Single<List<Transaction>> = clientApi
        .fetchHistory()
        .subscribeOn(Schedulers.io())
        .compose(ExceptionCompose.composeRetrofitRxAdapterHttpException())
}
