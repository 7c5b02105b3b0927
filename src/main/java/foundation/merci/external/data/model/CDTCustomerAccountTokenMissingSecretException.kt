/*
 * Signals that a customer account token has no secret.
 */
package foundation.merci.external.data.model

class CDTCustomerAccountTokenMissingSecretException :
    CDTCustomerAccountTokenBaseException("Customer Account Token Missing Secret Exception")
