/*
 * Wraps TaxisApi's customer-address endpoints: fetch the saved list, create an address, and update
 * one by id. Each call subscribes on the RxJava io scheduler and then applies ExceptionCompose's
 * transformer, so callers get a composed Single and pick their own observe thread.
 */
package app.merci.merchant.taxis99.data.remote

import app.merci.merchant.taxis99.data.model.UserAddress
import app.merci.merchant.taxis99.data.network.TaxisApi
import app.merci.merchant.taxis99.data.network.request.AddressRequest

import foundation.merci.external.data.network.exception.ExceptionCompose

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class AddressRemoteRepository(
    private val taxisApi: TaxisApi
) {

    fun fetchCustomerAddress(): Single<List<UserAddress>> = taxisApi
        .fetchCustomerAddress()
        .subscribeOn(Schedulers.io())
        .compose(ExceptionCompose.composeRetrofitRxAdapterHttpException())

    fun saveAddress(request: AddressRequest): Single<Any> = taxisApi
        .saveAddress(request)
        .subscribeOn(Schedulers.io())
        .compose(ExceptionCompose.composeRetrofitRxAdapterHttpException())

    /**
     * The id selects which stored address to change. The request body has the same shape as the
     * one used for a new address.
     */
    fun updateAddress(customerAddressId: String, request: AddressRequest): Single<Any> = taxisApi
        .updateAddress(customerAddressId, request)
        .subscribeOn(Schedulers.io())
        .compose(ExceptionCompose.composeRetrofitRxAdapterHttpException())
}
