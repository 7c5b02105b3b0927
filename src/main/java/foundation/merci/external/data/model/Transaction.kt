/*
 * Empty deprecated marker interface with no members for implementers to provide.
 */
package foundation.merci.external.data.model

@Deprecated(message = "Used only on legacy mci-checkout")
interface Transaction
