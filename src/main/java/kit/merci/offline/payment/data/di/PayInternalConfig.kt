/*
 * Registers the payment module with the foundation session lifecycle, so that clearing a session
 * wipes this module's stored preferences.
 */
package kit.merci.offline.payment.data.di

import android.content.Context
import foundation.merci.external.MCIModuleConfig
import foundation.merci.external.MCISessionObserver
import kit.merci.offline.payment.data.local.PayDataStore

internal class PayInternalConfig : MCIModuleConfig, MCISessionObserver {

    override suspend fun onSessionCleared(context: Context) = PayDataStore.clear(context)
}
