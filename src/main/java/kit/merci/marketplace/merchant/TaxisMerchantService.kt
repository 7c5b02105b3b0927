/*
 * Tags a merchant id so the merchants manager routes it to the taxi merchant.
 */
package kit.merci.marketplace.merchant

class TaxisMerchantService(id: String) : MerchantService(id)
