/*
 * Signals a token timer period that is not greater than zero.
 */
package foundation.merci.external.data.model

class CDTCustomerAccountTokenInvalidTimerPeriodException :
    CDTCustomerAccountTokenBaseException("Customer Account Token Invalid Timer Period. Must be greater than zero")
