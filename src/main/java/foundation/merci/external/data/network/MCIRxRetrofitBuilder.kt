/*
 * Builder variant that uses the Rx call adapter factory, so APIs such as FoundationApi can return
 * Single or Completable.
 */
package foundation.merci.external.data.network

import foundation.merci.external.data.network.adapter.MCIRxCallAdapterFactory
import retrofit2.CallAdapter

@Suppress("unused")
class MCIRxRetrofitBuilder : MCIBaseRetrofitBuilder() {
    override fun getCallAdapterFactory(): CallAdapter.Factory = MCIRxCallAdapterFactory.create()
}
