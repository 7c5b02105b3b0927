/*
 * Resolves the password-recovery dispatcher from Koin on first read and keeps the result for later
 * reads; a missing definition is caught rather than thrown.
 */
package kit.merci.auth.ui.validation

import foundation.merci.external.di.MCIRecoverPasswordDispatcher
import org.koin.core.component.KoinComponent
import org.koin.core.error.NoBeanDefFoundException
import org.koin.mp.KoinPlatformTools

internal class AuthKoinComponent : KoinComponent {

    // Null when no dispatcher has been registered with Koin
    val recoverPasswordDispatcher: MCIRecoverPasswordDispatcher? by lazy(KoinPlatformTools.defaultLazyMode()) {
        try {
            getKoin().get<MCIRecoverPasswordDispatcher>()
        } catch (e: NoBeanDefFoundException) {
            null
        }
    }
}
