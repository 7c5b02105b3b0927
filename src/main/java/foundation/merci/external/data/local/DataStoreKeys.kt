/*
 * Names the one-time keystore upgrade flags as boolean DataStore keys. The raw strings are also
 * the MerciPrefs keys copied into the DataStore.
 */
package foundation.merci.external.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal enum class DataStoreKeys(val raw: String) {
    ACCOUNTS_KEYSTORE_UPGRADE("accountsKeystoreUpgrade"),
    CREDENTIALS_KEYSTORE_UPGRADE("credentialsKeystoreUpgrade"),
    HOME_KEYSTORE_UPGRADE("homeKeystoreUpgrade"),
    SESSION_KEYSTORE_UPGRADE("sessionKeystoreUpgrade");

    fun toPreferencesKey(): Preferences.Key<Boolean> {
        return booleanPreferencesKey(raw)
    }
}
