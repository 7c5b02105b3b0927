/*
 * Singleton module instance that OfflinePaymentComponent returns as its module.
 */
package kit.merci.offline.payment

import kit.merci.sdk.components.MCIModule

object Payment : MCIModule("Payment", false)
