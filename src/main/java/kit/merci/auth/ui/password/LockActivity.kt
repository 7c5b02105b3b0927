/*
 * Shows a blocking screen once the session has ended. A bottom sheet tells the user, and when the
 * sheet's result comes back under the request key, the logout view model is asked to log out. The
 * activity observes the logout state: it shows a progress view while processing and, on success or
 * error, hides it and hands control to the platform controller's splash screen. Back presses are
 * swallowed, so this flow is the only way off the screen.
 */
package kit.merci.auth.ui.password

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import foundation.merci.external.Foundation
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.model.MCIBottomSheetParams
import foundation.merci.external.di.PlatformConfig
import foundation.merci.external.ui.MCIBottomSheet
import foundation.merci.external.util.exts.hide
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.auth.R
import kit.merci.auth.databinding.MciActivityLockBinding
import kit.merci.auth.viewmodel.LogoutViewModel
import kit.merci.auth.viewmodel.ViewModelFactory

class LockActivity : AppCompatActivity() {

    companion object {
        /**
         * The same key links the bottom sheet's result to the listener set in
         * registerResultListeners, so both places must use the same value.
         */
        private const val REQUEST_LOGOUT = "requestLogout"
    }

    private lateinit var binding: MciActivityLockBinding

    private val viewModel: LogoutViewModel by viewModels {
        ViewModelFactory(application)
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MciActivityLockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        registerResultListeners()

        observeData()

        binding.progressView.showTitle(R.string.wait)

        binding.progressView.showSubtitle(R.string.finishing_session)

        MCIBottomSheet.show(
            activity = this,
            params = MCIBottomSheetParams(
                requestKey = REQUEST_LOGOUT,
                title = getString(R.string.ops),
                message = getString(R.string.auth_session_ended),
                primaryButtonTitle = getString(R.string.button_ok)
            )
        )
    }

    override fun onBackPressed() {
        // not allow to close lock
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun observeData() {
        viewModel.logoutState.observe(this) {
            when (it.status) {
                // Success and error end the same way, so a failed logout still leads to the splash
                // screen.
                ViewState.Status.SUCCESS,
                ViewState.Status.ERROR -> {
                    binding.progressView.hide()
                    // Takes the first module config that is a PlatformConfig. If there is none, or
                    // it has no controller, the observer returns early, which leaves the screen
                    // showing with the progress view hidden.
                    val controller = Foundation.moduleConfigs
                        .firstOrNull { module -> module is PlatformConfig }
                        ?.let { config -> config as? PlatformConfig }
                        ?.controller
                        ?: return@observe
                    controller.startSplash(this)
                }
                ViewState.Status.PROCESSING -> {
                    binding.progressView.show(this)
                }
                else -> {}
            }
        }
    }

    private fun registerResultListeners() {
        supportFragmentManager.setFragmentResultListener(REQUEST_LOGOUT, this) { _, _ ->
            viewModel.logout()
        }
    }
}
