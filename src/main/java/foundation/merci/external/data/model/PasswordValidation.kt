/*
 * Three results of a password check: matches, locked or wrong.
 */
package foundation.merci.external.data.model

enum class PasswordValidation {
    MATCHES, LOCKED, WRONG
}
