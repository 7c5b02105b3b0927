package foundation.merci.external.di

import org.koin.core.component.KoinComponent

/**
 * Like Koin's inject, but gives null instead of throwing when Koin is not started or T has no
 * definition. The lookup runs once, on first access.
 */
inline fun <reified T : Any> KoinComponent.optionalInject(): Lazy<T?> = lazy {
    runCatching { getKoin() }.getOrNull()?.getOrNull<T>()
}
