/*
 * Displays a section title between an optional top line and an optional bottom line. The init
 * block reads the text and both line flags from XML attributes. Later, the two setText overloads
 * replace the title, either from a string resource or from a plain string.
 */
package kit.merci.components.forms.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import foundation.merci.external.util.exts.show
import kit.merci.components.forms.R
import kit.merci.components.forms.databinding.MciComponentFormSectionBinding

class FormSectionComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    // ==================================================================================================================================================================================
    //   VARIABLES
    // ==================================================================================================================================================================================
    private val binding = MciComponentFormSectionBinding.inflate(LayoutInflater.from(context), this, true)

    // ==================================================================================================================================================================================
    //   METHODS
    // ==================================================================================================================================================================================
    init {
        // The TypedArray is recycled in finally, so it is released even if an attribute read
        // fails.
        context.theme.obtainStyledAttributes(attrs,
            R.styleable.FormSectionComponent,
            0, 0).apply {
            try {
                // region Top Line
                if (getBoolean(R.styleable.FormSectionComponent_fscSectionShowTopLine, false)) {
                    binding.topLine.show()
                }
                // endregion

                // region Bottom Line
                if (getBoolean(R.styleable.FormSectionComponent_fscSectionShowBottomLine, false)) {
                    binding.bottomLine.show()
                }
                // endregion

                // region Text
                binding.textView.text = getString(R.styleable.FormSectionComponent_fscSectionText)
                // endregion
            } finally {
                recycle()
            }
        }
    }

    // region Setters
    fun setText(resId: Int) {
        // Unlike the String overload, this one cannot clear the text, because it always loads a
        // resource.
        binding.textView.setText(resId)
    }

    fun setText(text: String?) {
        binding.textView.text = text
    }
    // endregion
}
