package kit.merci.auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import foundation.merci.external.di.MCIAuthenticationDispatcher
import kit.merci.auth.ui.AuthActivity

/**
 * Also serves as the SDK's MCIAuthenticationDispatcher, which has the same two paths: each
 * dispatch opens the auth screen through the matching launch.
 */
class AuthenticationLauncher : MCIAuthenticationLauncher, MCIAuthenticationDispatcher {

    override fun launch(context: Context) {
        // Starts the auth screen without waiting for a result.
        context.startActivity(AuthActivity.newIntent(context))
    }

    /**
     * Delivers the auth screen's result to the caller's launcher.
     */
    override fun launch(context: Context, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(AuthActivity.newIntent(context))
    }

    override fun dispatch(context: Context) = launch(context)

    override fun dispatch(context: Context, launcher: ActivityResultLauncher<Intent>) =
        launch(context, launcher)
}
