/*
 * Singleton module named MarketPay; MarketPlaceComponent opens the marketplace home for it.
 */
package kit.merci.marketplace

import kit.merci.sdk.components.MCIModule

object MarketPay: MCIModule(name="MarketPay")
