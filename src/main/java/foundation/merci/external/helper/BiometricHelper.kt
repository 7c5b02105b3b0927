package foundation.merci.external.helper

import android.content.Context
import android.widget.Toast

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import foundation.merci.external.data.FoundationPreferences

import java.util.concurrent.Executors

/**
 * Biometry helper used to request authentication from the user
 */
object BiometricHelper {

    private val promptExecutor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * The biometry delegate callbacks. onCancel and onSuccess are posted to the UI thread.
     * onError is called when the biometry is permanently locked out, the negative button is pressed,
     * or the biometry validation is not possible.
     * onCancel when the biometric request is canceled by the user or the system.
     * onSuccess when the user biometry have been successfully authenticated.
     */
    interface BiometryDelegate {
        /**
         * Not posted to the UI thread. From validate it runs on the caller's thread; from a prompt
         * error it runs on the prompt executor's thread.
         */
        fun onError()
        /**
         * Default no-op, so implementers may ignore cancellation.
         */
        fun onCancel(){}
        fun onSuccess()
    }

    /**
     * Return true if biometry is supported by the system, false in other cases.
     * @param context The context used to lookup for the capabilities.
     */
    fun isSupported(context: Context): Boolean {
        // Only BIOMETRIC_STRONG counts, so a device with only weak biometrics reports false.
        return BiometricManager.from(context).canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        ) == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Request the biometry validation from the user.
     * @param fragmentActivity the activity used to run the biometry request UI.
     * @param biometryDelegate the callback used to get the biometry result.
     * @param titleInfo the title shown on the UI dialog
     * @param subTitleInfo the subtitle shown on the UI dialog.
     * @param negativeButtonText the button text associated to cancel.
     */
    fun requestBiometry(
        fragmentActivity: FragmentActivity,
        biometryDelegate: BiometryDelegate,
        titleInfo: String,
        subTitleInfo: String,
        negativeButtonText: String
    ) {
        // validate has already called onError on failure, so this only stops.
        if (!validate(fragmentActivity, biometryDelegate)) return
        // The main executor makes all prompt callbacks run on the UI thread.
        val executor = ContextCompat.getMainExecutor(fragmentActivity)
        val biometricPrompt = BiometricPrompt(fragmentActivity, executor, buildAuthenticationCallback(fragmentActivity, biometryDelegate))
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(titleInfo)
            .setSubtitle(subTitleInfo)
            .setNegativeButtonText(negativeButtonText)
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Request the biometry validation from the user.
     * @param fragment the fragment used to run the biometry request UI.
     * @param biometryDelegate the callback used to get the biometry result.
     * @param titleInfo the title shown on the UI dialog
     * @param subTitleInfo the subtitle shown on the UI dialog.
     * @param negativeButtonText the button text associated to cancel.
     */
    fun requestBiometry(
        fragment: Fragment,
        biometryDelegate: BiometryDelegate,
        titleInfo: String,
        subTitleInfo: String,
        negativeButtonText: String
    ) {
        // A detached fragment returns silently and no delegate method is called.
        val fragmentActivity = fragment.activity ?: return
        if (!validate(fragmentActivity, biometryDelegate)) return
        // Callbacks run on a shared background thread. That is why the callback posts
        // cancel and success to the UI thread.
        val executor = promptExecutor
        val biometricPrompt = BiometricPrompt(
            fragment,
            executor,
            buildAuthenticationCallback(fragmentActivity, biometryDelegate)
        )
        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(titleInfo)
            .setSubtitle(subTitleInfo)
            .setNegativeButtonText(negativeButtonText)
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Returns false after calling onError when strong biometrics are unavailable or a saved
     * lockout flag is set.
     */
    private fun validate(context: Context, biometryDelegate: BiometryDelegate): Boolean {
        if (BiometricManager.from(context).canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            ) != BiometricManager.BIOMETRIC_SUCCESS
        ) {
            biometryDelegate.onError()
            return false
        } else if (FoundationPreferences(context).biometricIsLocked()) {
            biometryDelegate.onError()
            return false
        }
        return true
    }

    private fun buildAuthenticationCallback(
        fragmentActivity: FragmentActivity,
        biometryDelegate: BiometryDelegate
    ): BiometricPrompt.AuthenticationCallback {
        return object : BiometricPrompt.AuthenticationCallback() {

            override
            fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                when (errorCode) {
                    // These go to onError directly on the executor thread, not posted to the UI.
                    BiometricPrompt.ERROR_HW_UNAVAILABLE,
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                    BiometricPrompt.ERROR_NO_BIOMETRICS,
                    BiometricPrompt.ERROR_NO_SPACE,
                    BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                        biometryDelegate.onError()
                    }
                    // Temporary lockout persists a flag and only shows a toast. The delegate gets
                    // no callback this time.
                    BiometricPrompt.ERROR_LOCKOUT -> {
                        FoundationPreferences(fragmentActivity).saveBiometricLockout()
                        fragmentActivity.runOnUiThread {
                            Toast.makeText(
                                fragmentActivity, errString,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    BiometricPrompt.ERROR_CANCELED,
                    BiometricPrompt.ERROR_USER_CANCELED -> {
                        fragmentActivity.runOnUiThread {
                            biometryDelegate.onCancel()
                        }
                    }
                    // Timeout and unprocessable input are ignored, so the delegate hears nothing.
                    BiometricPrompt.ERROR_TIMEOUT,
                    BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> {}
                    else -> {
                        fragmentActivity.runOnUiThread {
                            Toast.makeText(
                                fragmentActivity, errString,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            override
            fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                fragmentActivity.runOnUiThread {
                    biometryDelegate.onSuccess()
                }
            }
            override
            /**
             * A single non-matching attempt keeps the prompt open, so there is nothing to report
             * yet.
             */
            fun onAuthenticationFailed() {}
        }
    }
}
