/*
 * Lets implementers clear a Preferences DataStore and run one-shot flags that read true once, then
 * false.
 */
package foundation.merci.external.arch.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

interface MCIDataStore {
    suspend fun clear(context: Context)

    suspend fun clear(dataStore: DataStore<Preferences>) {
        dataStore.edit { it.clear() }
    }

    /**
     * An absent or true value counts as first access; the same edit writes false, so later calls
     * return false until the key is cleared.
     */
    suspend fun consume(dataStore: DataStore<Preferences>, key: Preferences.Key<Boolean>): Boolean {
        var isFirstAccess = true
        dataStore.edit { preferences ->
            isFirstAccess = preferences[key] ?: true
            preferences[key] = false
        }
        return isFirstAccess
    }
}
