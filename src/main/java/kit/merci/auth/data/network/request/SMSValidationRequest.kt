/*
 * Body for requestAuthSMSValidation, pairing an id with a code, both non-null.
 */
package kit.merci.auth.data.network.request

data class SMSValidationRequest(val id: String, val code: String)
