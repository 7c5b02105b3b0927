/*
 * Pairs request names with fixed integer request codes, read through code.
 */
package foundation.merci.external.data.model

enum class MCIRequestCode(val code: Int) {
    SUPPORT(875),

}
