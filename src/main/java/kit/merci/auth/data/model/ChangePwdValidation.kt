package kit.merci.auth.data.model

/**
 * Possible validation when changing a new password
 */
enum class ChangePwdValidation {
    /**
     * PROCESSING is a pending state. The FAILED_ values name which check failed.
     */
    SUCCESS,
    PROCESSING,
    FAILED_CURRENT_PWD,
    FAILED_DONT_MATCHES,
    FAILED_TOO_SHORT
}
