/*
 * Base screen for a success message: onViewCreated binds the shared layout, sets a default
 * illustration and routes both the main and close buttons to buttonClick, and subclasses then call
 * setImage or fill to change the image and texts. The binding lives only between onViewCreated and
 * onDestroyView, so those calls do nothing outside that window.
 */
package foundation.merci.external.ui.success

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import foundation.merci.R
import foundation.merci.databinding.MciFragmentSuccessBinding

abstract class SuccessFragment : Fragment(R.layout.mci_fragment_success), ISuccessFragment {

    protected var binding: MciFragmentSuccessBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = MciFragmentSuccessBinding.bind(view)
        viewBinding.imageView.setImageResource(R.drawable.img_illustration_success)
        viewBinding.button.setOnClickListener { buttonClick() }
        viewBinding.btnClose.setOnClickListener { buttonClick() }
        // Assigned last, after the default image and listeners are set, so later calls from
        // subclasses see a fully prepared view.
        binding = viewBinding
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun setImage(@DrawableRes imageId: Int) {
        binding?.imageView?.setImageResource(imageId)
    }

    protected fun fill(
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes buttonTitle: Int,
    ) {
        binding?.apply {
            titleTextView.setText(title)
            messageTextView.setText(message)
            button.setText(buttonTitle)
        }
    }

    protected fun fill(
        title: String?,
        message: String?,
        buttonTitle: String?,
    ) {
        binding?.apply {
            titleTextView.text = title
            messageTextView.text = message
            button.text = buttonTitle
        }
    }
}
