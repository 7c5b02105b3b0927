/*
 * Keeps the withdraw module's preferences in a separate DataStore and migrates the listed keys
 * from the "MerciPrefs" shared preferences when the store is first used. consumeFirstAccess reads
 * the first-access flag through the shared consume helper, and clear empties this store.
 */
package kit.merci.withdraw.data.local

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

import foundation.merci.external.arch.data.MCIDataStore

object WithdrawDataStore: MCIDataStore {

    /**
     * The instance of our own Data Store.
     */
    private val Context.withdrawDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "MCIWithdrawDataStore",
        produceMigrations = { context ->
            listOf(
                SharedPreferencesMigration(
                    context,
                    "MerciPrefs",
                    DataStoreKeys.values().map { it.raw }.toSet()
                )
            )
        }
    )

    suspend fun consumeFirstAccess(context: Context): Boolean {
        return consume(context.withdrawDataStore, DataStoreKeys.FIRST_ACCESS.toPreferencesKey())
    }

    override suspend fun clear(context: Context) {
        clear(context.withdrawDataStore)
    }
}
