/*
 * Service builder that sets up a fresh Rx Retrofit builder through the shared internalBuild on
 * every call.
 */
package foundation.merci.external.data.network

@Suppress("unused")
class MCIRxServiceBuilder : MCIServiceBuilder {
    override fun <T> build(apiClass: Class<T>, interceptHeaders: Boolean): T =
        MCIRxRetrofitBuilder().run {
            internalBuild(apiClass, this, interceptHeaders)
        }
}
