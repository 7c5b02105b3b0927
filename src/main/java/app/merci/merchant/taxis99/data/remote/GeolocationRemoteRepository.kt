/*
 * Sends an address text search with a reference coordinate to GeolocationApi. The result list is
 * subscribed on the io scheduler and passed through the same ExceptionCompose transformer as the
 * other remote repositories.
 */
package app.merci.merchant.taxis99.data.remote

import app.merci.merchant.taxis99.data.model.AddressSearchItem
import app.merci.merchant.taxis99.data.network.GeolocationApi
import app.merci.merchant.taxis99.data.network.request.SearchAddressRequest

import foundation.merci.external.data.network.exception.ExceptionCompose

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class GeolocationRemoteRepository(
    private val clientApi: GeolocationApi
) {

    fun searchAddress(request: SearchAddressRequest): Single<List<AddressSearchItem>> = clientApi
        .searchAddress(request)
        .subscribeOn(Schedulers.io())
        .compose(ExceptionCompose.composeRetrofitRxAdapterHttpException())
}
