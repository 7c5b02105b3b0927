/*
 * Guards the address repository behind the current session. With no session in SessionManager,
 * each method returns a failed Single of type UNAUTHENTICATED instead of calling the network.
 * saveAddress builds one AddressRequest from the map point and text fields and sends it to either
 * the create or the update endpoint.
 */
package app.merci.merchant.taxis99.domain

import app.merci.merchant.taxis99.data.model.AddressType
import app.merci.merchant.taxis99.data.model.UserAddress
import app.merci.merchant.taxis99.data.network.request.AddressRequest
import app.merci.merchant.taxis99.data.remote.AddressRemoteRepository

import com.google.android.gms.maps.model.LatLng

import foundation.merci.external.exception.ExceptionError
import foundation.merci.external.exception.ExceptionType
import foundation.merci.external.session.SessionManager

import io.reactivex.rxjava3.core.Single

import java.util.Locale

class AddressUseCases(
    private val addressRemoteRepository: AddressRemoteRepository
) {

    fun fetchCustomerAddress(): Single<List<UserAddress>> {
        // The session is read when this method is called, not when the Single is subscribed. A
        // login that happens after the call does not change the outcome.
        val responseData = SessionManager.session?.let { addressRemoteRepository.fetchCustomerAddress() }
        return responseData ?: Single.error { ExceptionError(
            ExceptionType.UNAUTHENTICATED,
            throwable = Exception("Customer is not authenticated")
        ) }
    }

    fun saveAddress(
        customerAddressId: String?,
        latLng: LatLng,
        fullAddress: String,
        name: String,
        reference: String?,
        addressType: AddressType?
    ): Single<Any> {
        val responseData = SessionManager.session?.let {
            // The type is sent only when creating. With a null or blank id, the enum name is
            // lowercased in the default locale, so a constant named ABC becomes abc; with an id,
            // the type is null. A blank reference is also sent as null.
            val addressRequest = AddressRequest(
                latitude = latLng.latitude,
                longitude = latLng.longitude,
                fullAddress = fullAddress,
                type = if(customerAddressId.isNullOrBlank()) addressType?.name?.lowercase(
                    Locale.getDefault()
                ) else null,
                name = name,
                reference = if(reference.isNullOrBlank()) null else reference
            )
            // Any non-blank id goes to updateAddress. A null or blank id creates a
            // new address.
            customerAddressId?.takeUnless { it.isBlank() }?.let { addressRemoteRepository.updateAddress(it, addressRequest) } ?: addressRemoteRepository.saveAddress(addressRequest)
        }
        return responseData ?: Single.error { ExceptionError(
            ExceptionType.UNAUTHENTICATED,
            throwable = Exception("Customer is not authenticated")
        ) }
    }
}
