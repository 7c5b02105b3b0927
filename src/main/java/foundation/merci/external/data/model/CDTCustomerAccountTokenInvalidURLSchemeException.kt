/*
 * Signals a customer account token with an invalid URL scheme.
 */
package foundation.merci.external.data.model

class CDTCustomerAccountTokenInvalidURLSchemeException :
    CDTCustomerAccountTokenBaseException("Customer Account Token Invalid URL Scheme")
