/*
 * Runs a suspend request on the IO dispatcher inside viewModelScope, posting Loading to the
 * LiveData first and then the success or failure wrapped by MCIResult.from; failures are logged at
 * debug level, not thrown.
 */
package foundation.merci.external.util.exts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import foundation.merci.external.data.network.response.MCIResult
import foundation.merci.external.util.MerciLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Set state for the operation, execute suspend_fun, set result state */
fun <T> ViewModel.launchStatefulMciApi(
    liveData: MutableLiveData<MCIResult<T>>,
    request: suspend () -> T,
) {
    // Setting value directly requires the main thread, so callers must invoke this from it.
    liveData.value = MCIResult.Loading
    viewModelScope.launch {
        val result: kotlin.Result<T> =
            withContext(Dispatchers.IO) {
                kotlin.runCatching { request() }.also { it.exceptionOrNull()?.let(MerciLogger::debug) }
            }
        withContext(Dispatchers.Main) { liveData.value = MCIResult.from(result) }
    }
}
