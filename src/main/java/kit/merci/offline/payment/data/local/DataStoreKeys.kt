/*
 * Defines the boolean preference keys for the payment module; each raw name also selects which
 * legacy shared preferences get migrated.
 */
package kit.merci.offline.payment.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

enum class DataStoreKeys(val raw: String) {
    FIRST_ACCESS("FIRST_ACCESS_OFFLINE_PAYMENT");

    fun toPreferencesKey(): Preferences.Key<Boolean> = booleanPreferencesKey(raw)
}
