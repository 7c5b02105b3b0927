/*
 * A ConstraintLayout row with a title and an optional bottom line, inflating its own layout and
 * reading both from XML attributes once during construction; setTitle, hideBottomLine and
 * showBottomLine change them later.
 */
package kit.merci.components.forms.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.show
import kit.merci.components.forms.R
import kit.merci.components.forms.databinding.MciComponentFormTitleAndChevronBinding

class FormTitleAndChevronComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding =
        MciComponentFormTitleAndChevronBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FormTitleAndChevronComponent, 0, 0
        )
        try {
            a.run {
                // An absent title attribute yields null, which leaves the text empty.
                binding.textView.text =
                    getString(R.styleable.FormTitleAndChevronComponent_formTitleAndChevronTitle)
                // The line is hidden only when the attribute is explicitly false; the default true
                // keeps it visible.
                getBoolean(R.styleable.FormTitleAndChevronComponent_formTitleAndChevronShowBottomLine, true)
                    .takeIf { !it }
                    ?.run { hideBottomLine() }
            }
        } finally {
            // Released in finally even if an attribute read throws.
            a.recycle()
        }
    }

    fun setTitle(text: String?) {
        binding.textView.text = text
    }

    fun hideBottomLine() {
        binding.bottomLine.makeGone()
    }

    fun showBottomLine() {
        binding.bottomLine.show()
    }
}
