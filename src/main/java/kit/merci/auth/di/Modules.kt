package kit.merci.auth.di

import foundation.merci.external.di.MCIAuthenticationDispatcher

import kit.merci.auth.AuthenticationLauncher
import kit.merci.auth.MCIAuthenticationLauncher

import org.koin.dsl.binds
import org.koin.dsl.module

val authModule = module {
    // One shared instance, resolvable as AuthenticationLauncher, as MCIAuthenticationLauncher and
    // as the MCIAuthenticationDispatcher that the SDK asks for.
    single { AuthenticationLauncher() } binds arrayOf(
        MCIAuthenticationLauncher::class,
        MCIAuthenticationDispatcher::class
    )
}
