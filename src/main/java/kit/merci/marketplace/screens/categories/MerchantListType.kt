/*
 * Picks which merchant source and title MerchantListActivity shows.
 */
package kit.merci.marketplace.screens.categories

enum class MerchantListType {
    Category,
    Popular,
    Favorites,
    SubCategory
}
