/*
 * Signals a customer account token whose expiration date is invalid.
 */
package foundation.merci.external.data.model

class CDTCustomerAccountTokenInvalidExpirationDateException :
    CDTCustomerAccountTokenBaseException("Customer Account Token Invalid Expiration Date")
