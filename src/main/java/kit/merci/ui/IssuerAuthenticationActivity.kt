/*
 * Screen that runs issuer authentication and closes itself once the attempt ends. onCreate
 * subscribes to the view model's authentication data before starting authentication and data
 * loading. Either a success or an error status finishes the activity. newIntent builds the intent
 * that launches it.
 */
package kit.merci.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import foundation.merci.external.arch.viewmodel.ViewState

import kit.merci.R
import kit.merci.viewmodel.IssuerAuthenticationViewModel
import kit.merci.viewmodel.SDKViewModelFactory

class IssuerAuthenticationActivity : AppCompatActivity(R.layout.mci_activity_issuer_authentication) {

    private val viewModel: IssuerAuthenticationViewModel by viewModels { SDKViewModelFactory(application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeData()
        viewModel.authenticateAndLoadData()
    }

    private fun observeData() {
        viewModel.authenticationData.observe(this) { data ->
            when (data.status) {
                ViewState.Status.SUCCESS -> finish()
                ViewState.Status.ERROR -> finish()
                else -> Unit
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, IssuerAuthenticationActivity::class.java).apply {
                if (context !is Activity) {
                    // Launching an activity from a non-activity context, such as the application,
                    // requires a new task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        }
    }
}
