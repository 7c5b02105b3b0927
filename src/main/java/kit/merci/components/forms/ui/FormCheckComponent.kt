/*
 * Shows a text label with a check image, and the checked state is nothing more than that image's
 * visibility, with no separate boolean. When the view is inflated, the XML attributes set the
 * text, the starting check and the bottom line. After that, check, uncheck, toggle and setChecked
 * all change the same image view. isChecked therefore reports whatever the last of those calls
 * left behind.
 */
package kit.merci.components.forms.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import foundation.merci.external.util.exts.isVisible
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.makeVisibleOrGone
import foundation.merci.external.util.exts.makeVisibleOrInvisible
import kit.merci.components.forms.R
import kit.merci.components.forms.databinding.MciComponentFormCheckBinding

class FormCheckComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    // ==================================================================================================================================================================================
    //   VARIABLES
    // ==================================================================================================================================================================================
    private val binding = MciComponentFormCheckBinding.inflate(LayoutInflater.from(context), this, true)

    // ==================================================================================================================================================================================
    //   METHODS
    // ==================================================================================================================================================================================
    init {
        // The TypedArray from obtainStyledAttributes must be recycled, and the finally block does
        // this even if reading an attribute throws. binding is initialized above this block, so it
        // is already inflated here.
        context.theme.obtainStyledAttributes(attrs,
            R.styleable.FormCheckComponent,
            0, 0).apply {
            try {
                // region Text
                binding.textView.text = getString(R.styleable.FormCheckComponent_fccText)
                // endregion

                // region Image
                binding.imageView.makeVisibleOrGone {
                    // When fccChecked is absent this defaults to false, so a view declared without
                    // it starts unchecked.
                    getBoolean(R.styleable.FormCheckComponent_fccChecked, false)
                }
                // endregion

                // region Bottom Line
                binding.bottomLine.makeVisibleOrInvisible {
                    getBoolean(R.styleable.FormCheckComponent_fccShowBottomLine, false)
                }
                // endregion
            } finally {
                recycle()
            }
        }
    }

    // region Public
    fun check() {
        binding.imageView.makeVisible()
    }

    fun uncheck() {
        binding.imageView.makeGone()
    }

    fun toggle() {
        // The lambda reads the visibility before it changes and negates it, so a visible image is
        // hidden and a hidden one is shown. This layout is passed as viewGroup.
        binding.imageView.makeVisibleOrInvisible(viewGroup = this) {
            binding.imageView.isVisible == false
        }
    }

    /**
     * The result is read from the image view's visibility, so any code that changes that view's
     * visibility directly also changes the checked state.
     */
    fun isChecked(): Boolean {
        return binding.imageView.isVisible
    }

    fun isNotChecked(): Boolean {
        return !isChecked()
    }
    // endregion

    // region Setters
    fun setTitle(title: String?) {
        binding.textView.text = title
    }

    fun setTextColor(color: Int) {
        // color is a color resource id, resolved against this view's context, not an ARGB value.
        binding.textView.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setTextSize(textSize: Float) {
        // textSize is taken in sp, so the label scales with the user's font size setting.
        binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun setChecked(value: Boolean) {
        binding.imageView.makeVisibleOrGone { value }
    }
    // endregion
}
