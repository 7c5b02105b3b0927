/*
 * Registers as a module config that also observes the session, wiping the withdraw data store
 * whenever the session is cleared.
 */
package kit.merci.withdraw.di

import android.content.Context
import foundation.merci.external.MCIModuleConfig
import foundation.merci.external.MCISessionObserver
import kit.merci.withdraw.data.local.WithdrawDataStore

internal class WithdrawInternalConfig : MCIModuleConfig, MCISessionObserver {

    override suspend fun onSessionCleared(context: Context) {
        WithdrawDataStore.clear(context = context)
    }

}
