/*
 * Immutable result of a phone check: the number, its validity, whether the user started it, and
 * error text.
 */
package kit.merci.marketplace.v2.viewmodel

data class PhoneValidation(
    val phoneNumber: String?,
    val isValid: Boolean,
    val initiatedByUser: Boolean,
    val error: String?
)
