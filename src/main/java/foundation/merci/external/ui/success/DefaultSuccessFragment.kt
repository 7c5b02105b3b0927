/*
 * Fills the views of a SuccessFragment from argument keys defined in the companion object and
 * finishes the host activity with RESULT_OK when its button is used. A back-press callback that
 * calls the same buttonClick is registered when HANDLE_BACK or SHOW_CLOSE_BUTTON is true. With
 * that callback, back also finishes with RESULT_OK instead of the default back behaviour. Each
 * argument is optional, and a missing key leaves the layout's own value in place.
 */
package foundation.merci.external.ui.success

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import foundation.merci.external.util.exts.makeVisible

open class DefaultSuccessFragment : SuccessFragment() {

    /**
     * Lazy, so every registration uses one instance. It is created enabled.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = buttonClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.getBoolean(HANDLE_BACK, false)) {
                // Registering with this fragment as the LifecycleOwner ties the callback to the
                // fragment's lifecycle.
                activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
            }
            if (it.getBoolean(SHOW_CLOSE_BUTTON, false)) {
                activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            binding?.run {
                // Order matters: the text keys are applied after their resource-id keys. For
                // example, if both MESSAGE_RES_ID and MESSAGE_TEXT are given, the string from
                // MESSAGE_TEXT is what ends up shown. A null MESSAGE_TEXT or BUTTON_TEXT leaves
                // the earlier value untouched.
                if (it.containsKey(TITLE_RES_ID)) {
                    titleTextView.setText(it.getInt(TITLE_RES_ID))
                }
                if (it.containsKey(MESSAGE_RES_ID)) {
                    messageTextView.setText(it.getInt(MESSAGE_RES_ID))
                }
                if (it.containsKey(MESSAGE_TEXT)) {
                    it.getString(MESSAGE_TEXT)?.let { text ->
                        messageTextView.text = text
                    }
                }
                if (it.containsKey(BUTTON_RES_ID)) {
                    button.setText(it.getInt(BUTTON_RES_ID))
                }
                if (it.containsKey(BUTTON_TEXT)) {
                    it.getString(BUTTON_TEXT)?.let { text ->
                        button.text = text
                    }
                }
                if (it.containsKey(IMAGE_RES_ID)) {
                    imageView.setImageResource(it.getInt(IMAGE_RES_ID))
                }
                // The close button is only ever made visible here and is never hidden, so its
                // default state comes from the layout.
                if (it.getBoolean(SHOW_CLOSE_BUTTON, false)) {
                    btnClose.makeVisible()
                }
            }
        }
    }

    /**
     * setResult runs before finish so the caller receives RESULT_OK.
     */
    override fun buttonClick() {
        with(requireActivity()) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * These are argument keys read in onCreate and onViewCreated.
     */
    companion object {
        const val TITLE_RES_ID = "titleResId"
        const val MESSAGE_RES_ID = "messageResId"
        const val MESSAGE_TEXT = "messageText"
        const val BUTTON_RES_ID = "buttonResId"
        const val BUTTON_TEXT = "buttonText"
        const val IMAGE_RES_ID = "imageResId"
        const val HANDLE_BACK = "handleBack"
        const val SHOW_CLOSE_BUTTON = "showCloseButton"
    }
}
