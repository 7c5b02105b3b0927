/*
 * Supplies the Retrofit call adapter factory that decides which return types an API may use.
 */
package foundation.merci.external.data.network

import retrofit2.CallAdapter

interface MCIRetrofitBuilder {
    fun getCallAdapterFactory(): CallAdapter.Factory
}
