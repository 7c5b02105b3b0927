package app.merci.merchant.taxis99.data.model

/**
 * ordinal() follows this order, so DESTINATION is 0 and ORIGIN is 1.
 */
enum class AddressPointType {
    DESTINATION,
    ORIGIN
}
