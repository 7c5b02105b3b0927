/*
 * Minimal driver contact record: name, phone and photo, each possibly null.
 */
package app.merci.merchant.taxis99.data.model

data class RideDataDriver(
    val name: String?,
    val phone: String?,
    val photo: String?
)
