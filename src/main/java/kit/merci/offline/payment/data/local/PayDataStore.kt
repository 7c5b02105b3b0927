/*
 * Keeps the payment module's preferences in a DataStore attached to the Context, importing the
 * listed keys from the legacy MerciPrefs shared preferences. Its methods delegate to the
 * foundation MCIDataStore defaults, passing this store and the first-access key.
 */
package kit.merci.offline.payment.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import foundation.merci.external.arch.data.MCIDataStore

object PayDataStore : MCIDataStore {

    /**
     * The migration copies only the keys listed in DataStoreKeys, so a key added there is also
     * pulled from MerciPrefs.
     */
    private val Context.payDataStore: DataStore<Preferences> by preferencesDataStore(
            name = "MCIPayDataStore",
            produceMigrations = {
                listOf(SharedPreferencesMigration(it, "MerciPrefs", DataStoreKeys.values().map { v -> v.raw }.toSet()))
            })

    override suspend fun clear(store: DataStore<Preferences>) = super.clear(store)

    override suspend fun consume(store: DataStore<Preferences>, key: Preferences.Key<Boolean>): Boolean =
        super.consume(store, key)

    suspend fun consumeFirstAccess(context: Context): Boolean =
        consume(context.payDataStore, DataStoreKeys.FIRST_ACCESS.toPreferencesKey())

    override suspend fun clear(context: Context) = clear(context.payDataStore)
}
