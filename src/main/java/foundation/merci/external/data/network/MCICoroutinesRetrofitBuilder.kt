/*
 * Builder variant whose APIs use the coroutine call adapter factory; all other configuration comes
 * from the base builder.
 */
package foundation.merci.external.data.network

import foundation.merci.external.data.network.adapter.MCICoroutineCallAdapterFactory
import retrofit2.CallAdapter

@Suppress("unused")
class MCICoroutinesRetrofitBuilder : MCIBaseRetrofitBuilder() {
    override fun getCallAdapterFactory(): CallAdapter.Factory = MCICoroutineCallAdapterFactory.create()
}
