/*
 * Entry point that builds FoundationApi with the Rx service builder and default header
 * interception.
 */
package foundation.merci.external.data.network

@Suppress("unused")
object RemoteRepositoryBuilder {

    fun buildFoundationApi(): FoundationApi =
        MCIRxServiceBuilder().build(FoundationApi::class.java)
}
