/*
 * Hosts the auth navigation graph and owns the AuthViewModel that its fragments share, built by
 * ViewModelFactory from the application. A destination listener tracks the previous screen so that
 * shared auth state is cleared when the user comes back to the first step.
 */
package kit.merci.auth.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import kit.merci.auth.R
import kit.merci.auth.viewmodel.AuthViewModel
import kit.merci.auth.viewmodel.ViewModelFactory

class AuthActivity : AppCompatActivity() {

    private val authViewModel by viewModels<AuthViewModel> { ViewModelFactory(application) }

    companion object {

        /**
         * When the caller is an Activity, the slide-in and fade-out transition is applied to it;
         * other contexts get FLAG_ACTIVITY_NEW_TASK instead, which Android requires when starting
         * an activity from outside an activity.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, AuthActivity::class.java)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.mci_anim_slide_in_from_right_merci, android.R.anim.fade_out)
            } else {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mci_activity_auth)
        val controller = findNavController(R.id.nav_host_fragment)
        // Starts null, so the first destination shown never triggers a reset.
        var previousDestinationId: Int? = null
        // Resets shared auth state only when the first step is reached from login or sign-up.
        controller.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.authFirstStepFragment) {
                previousDestinationId?.let { previousId ->
                    if (previousId == R.id.loginFragment || previousId == R.id.signUpFragment) {
                        authViewModel.reset()
                    }
                }
            }
            // Updated after the check, so the check always compares against the screen the user
            // just left.
            previousDestinationId = destination.id
        }
    }
}
