/*
 * Koin module that declares three singletons: FoundationPreferences and AndroidDiskCache, both
 * built from androidContext(), and one PermissionStack. Koin must be started with an Android
 * context, or resolving either of the first two fails.
 */
package foundation.merci.external.di

import com.appmattus.certificatetransparency.cache.AndroidDiskCache
import foundation.merci.external.data.FoundationPreferences
import foundation.merci.external.data.network.SessionDiskCachePolicy
import foundation.merci.external.util.MCIPermissionStack
import foundation.merci.external.util.PermissionStack
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

@MCIInternalApi
public val foundationModule: Module = module {
    single { FoundationPreferences(androidContext()) }
    single { AndroidDiskCache(androidContext(), SessionDiskCachePolicy) }
    // The bind makes this one PermissionStack instance resolvable as MCIPermissionStack too.
    single {
        // Stack of permissions.
        PermissionStack()
    } bind MCIPermissionStack::class
}
