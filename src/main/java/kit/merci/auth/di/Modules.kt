package kit.merci.auth.di

import android.app.Activity
import android.view.View
import androidx.navigation.findNavController
import foundation.merci.external.di.MCIAuthenticationDispatcher
import foundation.merci.external.di.MCIRecoverPasswordDispatcher
import foundation.merci.external.util.exts.navigateSafe

import kit.merci.auth.AuthenticationLauncher
import kit.merci.auth.MCIAuthenticationLauncher
import kit.merci.auth.R

import org.koin.dsl.binds
import org.koin.dsl.module

val authModule = module {
    // One shared instance, resolvable as AuthenticationLauncher, as MCIAuthenticationLauncher and
    // as the MCIAuthenticationDispatcher that the SDK asks for.
    single { AuthenticationLauncher() } binds arrayOf(
        MCIAuthenticationLauncher::class,
        MCIAuthenticationDispatcher::class
    )

    // Password recovery opens the forgot-password screen of the auth flow shown by the activity
    // (the log-in screen); elsewhere there is no auth flow to open it in, and nothing happens.
    single {
        MCIRecoverPasswordDispatcher { context ->
            (context as? Activity)?.findViewById<View>(R.id.nav_host_fragment)?.findNavController()
                ?.navigateSafe(R.id.action_toForgotPwd)
        }
    }
}
