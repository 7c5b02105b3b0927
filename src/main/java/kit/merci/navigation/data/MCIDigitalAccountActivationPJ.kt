/*
 * Holds a request code and string keys; whichever side writes these values into extras or results
 * and whichever side reads them must use these same constants.
 */
package kit.merci.navigation.data

object MCIDigitalAccountActivationPJ {
    const val REQ_CODE = 24
    const val ACCOUNT_NAME = "account_name"
    const val NATIONAL_REGISTRATION = "national_registration"
    const val ISSUER_ID = "issuer_id"
    const val PRODUCT_ID = "product_id"
    const val PRODUCT_DESCRIPTION = "product_description"
    const val UNDER_ANALYSIS = "underAnalysis"
    const val ONBOARDING_ID = "onboarding_id"
}
