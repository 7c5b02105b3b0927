package foundation.merci.external.data.security

/**
 * Reads the client values that the SDK keeps hidden in its sources. This build holds no key for
 * them: every value reads as absent, and the callers take the value from [foundation.merci.external.MCISettings].
 */
internal object MCICrypto {

    fun decrypt(value: String): String? = null
}
