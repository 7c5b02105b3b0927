/*
 * Wraps a saved or unsaved user address, maps its raw type string to AddressType, and turns it
 * into an AddressSearchItem for nearby search.
 */
package app.merci.merchant.taxis99.data.model

import app.merci.merchant.taxis99.util.exts.toCoordinates

import java.util.Locale

data class UserAddress(
    val id: String?,
    val type: String?,
    val address: Address?,
    val name: String?
) {

    // Unknown type strings yield null instead of throwing
    fun typeEnum(): AddressType? =
        type?.uppercase(Locale.getDefault())?.let {
             try {
                AddressType.valueOf (it)
            } catch (e: IllegalArgumentException) {
                 null
             }
        }
    /**
     * An address with no id counts as new, and isSavedAddress is simply the opposite.
     */
    val isNewAddress: Boolean
        get() = id == null

    val isSavedAddress: Boolean
        get() = !isNewAddress

    fun toNearbySearchItem(): AddressSearchItem? {
        val address = address ?: return null
        // No search item is built without coordinates; otherwise a missing name becomes an empty
        // string and fullAddress fills both address fields.
        val latLng = address.toLatLng() ?: return null

        return AddressSearchItem(
            name = this.name ?: "",
            address = address.fullAddress(),
            formattedAddress = address.fullAddress(),
            coordinates = latLng.toCoordinates()
        )
    }
}
