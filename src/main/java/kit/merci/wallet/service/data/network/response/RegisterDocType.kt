/*
 * Kinds of registration document; with no serialized names, Gson matches these constants by exact
 * name.
 */
package kit.merci.wallet.service.data.network.response

enum class RegisterDocType {
    PRIVACY_POLICY,
    TERMS_OF_USE,
    UNKNOWN
}
