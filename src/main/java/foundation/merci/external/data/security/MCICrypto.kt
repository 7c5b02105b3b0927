package foundation.merci.external.data.security

/**
 * Reads the client values that the SDK keeps hidden in its sources. This build holds no key for
 * them: every value reads as absent, and the callers fall back to empty values.
 */
internal object MCICrypto {

    fun decrypt(value: String): String? = null
}
