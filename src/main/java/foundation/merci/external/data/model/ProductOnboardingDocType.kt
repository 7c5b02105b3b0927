/*
 * Enumerates onboarding document types; without serialized names, Gson matches constants by exact
 * name.
 */
package foundation.merci.external.data.model

enum class ProductOnboardingDocType {
    RG,
    CNH,
    RNE,
    PUBLIC_LETTER_OF_ATTORNEY,
    PRIVATE_LETTER_OF_ATTORNEY,
    UNKNOWN
}
