package foundation.merci.external.di

/**
 * Marks the SDK's internal configuration and dispatcher types.
 */
@Retention(AnnotationRetention.BINARY)
annotation class MCIInternalApi
