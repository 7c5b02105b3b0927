/*
 * Nullable address parts of a merchant store, all defaulting to null.
 */
package kit.merci.marketplace.data.model

data class MCIMerchantStoreAddress(
    val country: String? = null,
    val state: String? = null,
    val city: String? = null,
    val neighbourhood: String? = null,
    val street: String? = null
)
