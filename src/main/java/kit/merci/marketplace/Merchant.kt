/*
 * Module naming one merchant by id, under the MarketPay name.
 */
package kit.merci.marketplace

import kit.merci.sdk.components.MCIModule

data class Merchant(val id: String): MCIModule("MarketPay", true) {
}
