/*
 * Marker interface, with no members, that both marketplace creation request bodies implement.
 */
package kit.merci.marketplace.data.network.requests

interface MarketPlaceTransactionCreateBody
