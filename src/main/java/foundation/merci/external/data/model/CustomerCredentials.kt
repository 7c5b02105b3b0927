/*
 * Keeps an optional password and a count of wrong attempts, starting at zero.
 */
package foundation.merci.external.data.model

data class CustomerCredentials(
    var password: String? = null,
    var wrongPasswordCounter: Int = 0
)
