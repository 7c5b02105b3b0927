package foundation.merci.external.arch.data

/**
 * Name of the legacy shared preferences file
 */
const val MCI_LEGACY_SHARED_PREFS = "MerciPrefs"
