/*
 * Service builder that sets up a fresh coroutine Retrofit builder through the shared internalBuild
 * on every call.
 */
package foundation.merci.external.data.network

@Suppress("unused")
class MCICoroutinesServiceBuilder : MCIServiceBuilder {

    override fun <T> build(apiClass: Class<T>, interceptHeaders: Boolean): T =
        MCICoroutinesRetrofitBuilder().run {
            internalBuild(apiClass, this, interceptHeaders)
        }
}
