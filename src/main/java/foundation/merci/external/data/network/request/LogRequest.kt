/*
 * Request body that carries a single string payload named data.
 */
package foundation.merci.external.data.network.request

data class LogRequest(val data: String)
