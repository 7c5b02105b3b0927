/*
 * Three flow values, plus the extra key under which one of them is passed.
 */
package kit.merci.navigation.data

enum class MCICustomerAddressFlow {
    MY_CARDS, PAYMENT_OPTIONS, PHYSICAL_CARD;
    companion object {
        const val EXTRA = "customerAddressFlow"
    }
}
