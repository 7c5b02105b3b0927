/*
 * Two stacked text rows set together through four setText overloads, one for each mix of string
 * resource id and String. gray() recolors both rows.
 */
package kit.merci.components.forms.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import kit.merci.components.forms.R
import kit.merci.components.forms.databinding.MciComponentTwoLinesFormBinding

class TwoLinesFormComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = MciComponentTwoLinesFormBinding.inflate(
        LayoutInflater.from(context),
        this, /* attachToParent = */ true
    )

    /**
     * In every overload each argument is applied on its own, and a null one leaves its row
     * unchanged. For example, setText(null, x) updates only the second row.
     */
    fun setText(@StringRes txt: Int?, @StringRes txt2: Int?) {
        txt?.let { binding.fcTextView.setText(it) }
        txt2?.let { binding.fcTextView2.setText(it) }
    }

    fun setText(txt: String?, txt2: String?) {
        txt?.let { binding.fcTextView.text = it }
        txt2?.let { binding.fcTextView2.text = it }
    }

    fun setText(@StringRes txt: Int?, txt2: String?) {
        txt?.let { binding.fcTextView.setText(it) }
        txt2?.let { binding.fcTextView2.text = it }
    }

    fun setText(txt: String?, @StringRes txt2: Int?) {
        txt?.let { binding.fcTextView.text = it }
        txt2?.let { binding.fcTextView2.setText(it) }
    }

    fun gray() {
        context?: return
        val color = ResourcesCompat.getColor(context.resources, R.color.mci_text_gray, null)
        // Both rows get the same gray, resolved with a null theme, and keep it until their color
        // is set again.
        binding.fcTextView.setTextColor(color)
        binding.fcTextView2.setTextColor(color)
    }
}
