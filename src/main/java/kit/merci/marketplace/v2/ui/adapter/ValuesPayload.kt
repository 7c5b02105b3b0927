/*
 * A sealed base, so a when over payload types covers each subclass without an else branch.
 */
package kit.merci.marketplace.v2.ui.adapter

sealed class ValuesPayload
