/*
 * Common parent of the customer account token exceptions, carrying a message.
 */
package foundation.merci.external.data.model

open class CDTCustomerAccountTokenBaseException(text: String) : Exception(text)
