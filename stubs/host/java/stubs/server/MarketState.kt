// Stand-in backend: the marketplace's part of the state (merchants with their amounts and stores,
// categories, the home's popular and favourite lists), reached through server.state.part { MarketState() }.
// The purchases themselves live in CheckoutState (opened here, confirmed by the checkout's confirms).
package stubs.server

import java.util.concurrent.CopyOnWriteArrayList

class MarketState {

    /** [serviceType] and [mcc] are the wire names (MCIMerchantServiceType, MCIMerchantStoreCategory). */
    data class Merchant(
        val id: String, val serviceType: String, val name: String, val description: String,
        val amounts: List<String>? = null, val amountsList: List<Pair<String, String>>? = null,
        val range: Pair<String, String>? = null, val participatingStores: Boolean = false, val mcc: String? = null,
        val stores: MutableList<Store> = mutableListOf(),
        /** MCIMerchantAction: where the customer uses what was bought; "\\(pin)" stands for the PIN. */
        val actionTitle: String? = null, val actionUrl: String? = null,
    )

    data class Store(val id: String, val name: String, val latitude: Double?, val longitude: Double?, val city: String, val street: String)

    data class Subcategory(val id: String, val name: String, val merchantIds: List<String>)

    /** [type] is MCICategoryType's wire name ("voucher", "cellphone-recharge") or null. */
    data class Category(val id: String, val name: String, val type: String?, val description: String, val subcategories: List<Subcategory>)

    val merchants = CopyOnWriteArrayList<Merchant>()
    val categories = CopyOnWriteArrayList<Category>()
    val popular = CopyOnWriteArrayList<String>()
    val favorites = CopyOnWriteArrayList<String>()

    init {
        merchants += Merchant("m-voucher", "voucher", "Stand-in Games", "Gift cards for the stand-in game store.",
            amountsList = listOf("20.00" to "Basic", "50.00" to "Plus", "100.00" to "Premium"), range = "10.00" to "500.00",
            participatingStores = true, mcc = "109", actionTitle = "Use voucher", actionUrl = "https://example.test/redeem?c=\\(pin)",
            stores = mutableListOf(
                Store("s-far", "Far Store", -22.9068, -43.1729, "Rio de Janeiro", "Avenida Rio Branco"),
                Store("s-near", "Near Store", -23.5610, -46.6560, "São Paulo", "Avenida Paulista"),
                Store("s-nowhere", "Online Store", null, null, "", ""),
            ))
        merchants += Merchant("m-tv", "tv-recharge", "Stand-in TV", "Prepaid satellite TV.", amounts = listOf("30.00", "60.00"))
        merchants += Merchant("m-op1", "cellphone-recharge", "Operator One", "Mobile operator one.",
            amounts = listOf("15.00", "20.00", "30.00"), mcc = "1")
        merchants += Merchant("m-op2", "cellphone-recharge", "Operator Two", "Mobile operator two.",
            amounts = listOf("10.00", "25.00"), range = "10.00" to "100.00", mcc = "1")
        merchants += Merchant("m-taxi", "api99", "Stand-in Taxi", "Rides.", mcc = "181")
        categories += Category("c-vouchers", "Vouchers", "voucher", "Gift cards and TV.", listOf(
            Subcategory("sc-games", "Games", listOf("m-voucher")), Subcategory("sc-tv", "TV", listOf("m-tv"))))
        categories += Category("c-phone", "Phone recharge", "cellphone-recharge", "Recharge your phone.", listOf(
            Subcategory("sc-operators", "Operators", listOf("m-op1", "m-op2"))))
        categories += Category("c-transport", "Transport", null, "Rides.", listOf(Subcategory("sc-taxi", "Taxi", listOf("m-taxi"))))
        popular += listOf("m-tv", "m-voucher", "m-taxi")
        favorites += listOf("m-voucher")
    }

    fun merchant(id: String?): Merchant? = merchants.firstOrNull { it.id == id }
}
