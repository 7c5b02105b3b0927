package kit.merci.marketplace.merchant

/**
 * A merchant plug-in that MerchantsManager starts and sends messages to, known by its [id].
 */
abstract class MerchantService(val id: String)
