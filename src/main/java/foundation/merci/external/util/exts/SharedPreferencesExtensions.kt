package foundation.merci.external.util.exts

import android.content.SharedPreferences

/**
 * Stores a String, Boolean, Float or Long under key; a null value removes the key. The write is
 * applied asynchronously.
 */
operator fun SharedPreferences.set(key: String, value: Any?) {
    val editor = edit()
    when (value) {
        null -> editor.remove(key)
        is String -> editor.putString(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Float -> editor.putFloat(key, value)
        is Long -> editor.putLong(key, value)
        else -> throw UnsupportedOperationException("Unsupported preference type: ${value::class.java}")
    }
    editor.apply()
}

/**
 * Reads key as T, one of String, Boolean, Float or Long. A missing key gives defaultValue, so
 * "never saved" stays distinct from any stored value.
 */
inline operator fun <reified T : Any> SharedPreferences.get(key: String, defaultValue: T? = null): T? {
    if (!contains(key)) return defaultValue
    return when (T::class) {
        String::class -> getString(key, null) as T?
        Boolean::class -> getBoolean(key, false) as T?
        Float::class -> getFloat(key, 0f) as T?
        Long::class -> getLong(key, 0L) as T?
        else -> throw UnsupportedOperationException("Unsupported preference type: ${T::class.java}")
    }
}
