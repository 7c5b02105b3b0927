package kit.merci.auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import kit.merci.auth.ui.AuthActivity

class AuthenticationLauncher : MCIAuthenticationLauncher {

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
}
