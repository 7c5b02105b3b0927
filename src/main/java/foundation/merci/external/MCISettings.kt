package foundation.merci.external

import java.io.File
import java.util.Properties

/**
 * The client values that the SDK's hidden sources would give (baseUrl, bearerOther, sslKeyPin,
 * sslKeyPinBkp, issuerKey, xSessionPubKey), read on this machine from the properties file that the
 * system property `merci.settings` names.
 */
internal object MCISettings {

    private val values: Properties by lazy {
        Properties().apply {
            System.getProperty("merci.settings")?.let(::File)?.takeIf { it.isFile }?.inputStream()?.use { load(it) }
        }
    }

    operator fun get(key: String): String? = values.getProperty(key)
}
