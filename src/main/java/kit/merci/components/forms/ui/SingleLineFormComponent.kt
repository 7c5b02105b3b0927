/*
 * A single text row whose content comes from a string resource or a String, and whose text can be
 * turned gray.
 */
package kit.merci.components.forms.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import kit.merci.components.forms.R
import kit.merci.components.forms.databinding.MciComponentSingleLineFormBinding

class SingleLineFormComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = MciComponentSingleLineFormBinding.inflate(
        LayoutInflater.from(context),
        this, /* attachToParent= */ true
    )

    /**
     * In both overloads a null argument leaves the current text unchanged.
     */
    fun setText(@StringRes txt: Int?) {
        txt?.let { binding.fcTextView.setText(it) }
    }

    fun setText(txt: String?) {
        txt?.let { binding.fcTextView.text = it }
    }

    fun gray() {
        context?: return
        // Resolved with a null theme, so the plain resource value is used; the color stays until
        // set again.
        val color = ResourcesCompat.getColor(context.resources, R.color.mci_text_gray, null)
        binding.fcTextView.setTextColor(color)
    }
}
