/*
 * Two named request codes: adding an account and selecting a contact.
 */
package kit.merci.marketplace.utils

enum class RequestCode {
    ADD_ACCOUNT,
    SELECT_CONTACT
}
