/*
 * Keeps small app settings in the private "MerciPrefs" SharedPreferences file, reading and writing
 * through the imported get and set operators. Entries are keyed by each enum constant's name, not
 * by its string value. Biometric lockout is stored as a timestamp, with -1 as a cleared marker,
 * and the support flag is meant to be read once.
 */
package foundation.merci.external.data

import android.content.Context

import foundation.merci.external.util.exts.get
import foundation.merci.external.util.exts.set

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class FoundationPreferences(context: Context) {

    private val sharedPreferences =
        context.getSharedPreferences("MerciPrefs", Context.MODE_PRIVATE)

    private enum class Keys(val value: String) {
        TIME_DIFF("timeDiff"),
        BIOMETRIC_LOCKOUT_TIMESTAMP("BIOMETRIC_LOCKOUT_TIMESTAMP"),
        SHOW_SUPPORT_ON_INITIALIZED("SHOW_SUPPORT_ON_INITIALIZED"),
        DEVICE_ID("DEVICE_ID"),
        WATCHDOCK_LOGIN("WATCHDOCK_LOGIN")
    }

    fun saveBiometricLockout() {
        // Saves the current epoch milliseconds; biometricIsLocked measures elapsed time from this
        // value.
        sharedPreferences[Keys.BIOMETRIC_LOCKOUT_TIMESTAMP.name] = Calendar.getInstance().timeInMillis
    }

    fun resetBiometricLockout() {
        // A negative timestamp reads as unlocked, the same as a missing entry.
        sharedPreferences[Keys.BIOMETRIC_LOCKOUT_TIMESTAMP.name] = -1L
    }

    // Biometrics stay locked for 35 seconds after a saved lockout
    fun biometricIsLocked(): Boolean {
        val timestamp = sharedPreferences.get<Long>(Keys.BIOMETRIC_LOCKOUT_TIMESTAMP.name, null)
        return if (timestamp != null) {
            if (timestamp < 0L) false else {
                val date = Date(timestamp)
                // Seconds are truncated: 34,999 ms elapsed gives 34 seconds, so still locked;
                // 35,000 ms gives 35, so unlocked.
                val diff = Calendar.getInstance().timeInMillis - date.time
                val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)
                seconds < 35L
            }
        } else false
    }

    fun getTimeDiffInSeconds(): Float {
        // A missing entry reads as zero seconds.
        return sharedPreferences.get<Float>(Keys.TIME_DIFF.name, null) ?: 0.0f
    }

    fun saveTimeDiffInSeconds(value: Float?) {
        sharedPreferences[Keys.TIME_DIFF.name] = value
    }

    /**
     * Returns true once per setShowSupportOnInitialized(true); a true read clears the flag, so the
     * next call returns false.
     */
    fun consumeShowSupportOnInitialized(): Boolean {
        val value = sharedPreferences.getBoolean(Keys.SHOW_SUPPORT_ON_INITIALIZED.name, false)
        if (value) {
            setShowSupportOnInitialized(false)
        }
        return value
    }

    fun setShowSupportOnInitialized(value: Boolean) {
        sharedPreferences[Keys.SHOW_SUPPORT_ON_INITIALIZED.name] = value
    }

    fun saveDeviceId(value: String) {
        sharedPreferences[Keys.DEVICE_ID.name] = value
    }

    fun loadDeviceId(): String? {
        return sharedPreferences[Keys.DEVICE_ID.name, null]
    }

    fun setIsWatchDockLogin(value: Boolean) {
        sharedPreferences[Keys.WATCHDOCK_LOGIN.name] = value
    }

    fun isWatchDockLogin(): Boolean? {
        // Null means the flag was never written, which is distinct from false.
        return sharedPreferences[Keys.WATCHDOCK_LOGIN.name, null]
    }

}
