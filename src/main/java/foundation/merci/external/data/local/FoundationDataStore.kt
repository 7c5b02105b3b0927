/*
 * Provides the foundation Preferences DataStore for a Context. Each consume function passes one
 * upgrade flag's key to the shared consume helper. The credentials migrator treats a false result
 * as a reason to skip.
 */
package foundation.merci.external.data.local

import android.content.Context

import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.preferencesDataStore

import foundation.merci.external.arch.data.MCIDataStore

internal object FoundationDataStore : MCIDataStore {

    /**
     * The delegate keeps one DataStore per process under this name. On first access, only the four
     * upgrade keys are copied in from the MerciPrefs SharedPreferences file.
     */
    private val Context.foundationDataStore by preferencesDataStore(
        name = "MCIFoundationDataStore",
        produceMigrations = { context ->
            listOf(
                SharedPreferencesMigration(
                    context,
                    sharedPreferencesName = "MerciPrefs",
                    DataStoreKeys.values().map(DataStoreKeys::raw).toSet()
                )
            )
        }
    )

    suspend fun consumeAccountsKeyStoreUpgrade(context: Context): Boolean {
        return consume(context.foundationDataStore, DataStoreKeys.ACCOUNTS_KEYSTORE_UPGRADE.toPreferencesKey())
    }

    suspend fun consumeCredentialsKeyStoreUpgrade(context: Context): Boolean {
        return consume(context.foundationDataStore, DataStoreKeys.CREDENTIALS_KEYSTORE_UPGRADE.toPreferencesKey())
    }

    suspend fun consumeHomeKeyStoreUpgrade(context: Context): Boolean {
        return consume(context.foundationDataStore, DataStoreKeys.HOME_KEYSTORE_UPGRADE.toPreferencesKey())
    }

    suspend fun consumeSessionKeyStoreUpgrade(context: Context): Boolean {
        return consume(context.foundationDataStore, DataStoreKeys.SESSION_KEYSTORE_UPGRADE.toPreferencesKey())
    }

    /**
     * Forwards to the overload that takes the DataStore itself.
     */
    override suspend fun clear(context: Context) {
        clear(context.foundationDataStore)
    }
}
