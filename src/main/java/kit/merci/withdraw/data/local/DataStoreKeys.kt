package kit.merci.withdraw.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * Here we'll need to add our own DataStore keys.
 * Consider that we'll perform a migration from our Shared Preference, so make
 * sure the raw value of your key remains the same as before.
 */
enum class DataStoreKeys(val raw: String) {
    /**
     * The raw string is both the DataStore key and the SharedPreferences key migrated from
     * MerciPrefs. Renaming it loses the stored value.
     */
    FIRST_ACCESS("firstAccessWithdraw");

    /**
     * Every key here is treated as a Boolean.
     */
    fun toPreferencesKey(): Preferences.Key<Boolean> {
        return booleanPreferencesKey(raw)
    }
}
