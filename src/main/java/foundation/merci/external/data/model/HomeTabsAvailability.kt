/*
 * Optional per-tab flags where null leaves a tab's availability unspecified.
 */
package foundation.merci.external.data.model

data class HomeTabsAvailability(
    val wallet: Boolean? = null,
    val withdraw: Boolean? = null,
    val payment: Boolean? = null,
    val marketplace: Boolean? = null
)
