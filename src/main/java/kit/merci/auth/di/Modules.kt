package kit.merci.auth.di

import kit.merci.auth.AuthenticationLauncher
import kit.merci.auth.MCIAuthenticationLauncher

import org.koin.dsl.bind
import org.koin.dsl.module

val authModule = module {
    // One shared instance, resolvable both as AuthenticationLauncher and as
    // MCIAuthenticationLauncher.
    single { AuthenticationLauncher() } bind MCIAuthenticationLauncher::class
}
