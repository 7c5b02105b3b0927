package foundation.merci.external.util

/**
 * Layouts for CommonUtils.formatPhoneNumber. For 11987654321: WITH_DDI gives "+55 11 9 8765-4321",
 * WITH_PARENTHESIS gives "(11) 9 8765-4321" and WITH_SPACES gives "11 9876 54321".
 */
enum class PhoneNumberFormat {
    WITH_DDI,
    WITH_PARENTHESIS,
    WITH_SPACES
}
