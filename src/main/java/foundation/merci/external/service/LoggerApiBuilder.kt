/*
 * Builds the LoggerApi through MCIRxServiceBuilder, creating a new builder on every call.
 */
package foundation.merci.external.service

import foundation.merci.external.data.network.LoggerApi
import foundation.merci.external.data.network.MCIRxServiceBuilder

internal class LoggerApiBuilder {

    fun buildLoggerApi(): LoggerApi {
        val builder = MCIRxServiceBuilder()
        return builder.build(LoggerApi::class.java)
    }
}
