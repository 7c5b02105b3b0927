/*
 * Thrown when a token digit count lies outside four to eight.
 */
package foundation.merci.external.data.model

class CDTCustomerAccountTokenInvalidDigitsException :
    CDTCustomerAccountTokenBaseException(
        "Customer Account Token Invalid Digits: Must be between 4 and 8"
    )
