/*
 * Shows a three-line toggle, with top text, value and bottom text on separate buttons over a main
 * button. Setting the selection marks all four buttons alike so they render as one selected unit.
 * The click callback is attached only to the main button.
 */
package kit.merci.components.toggle.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import kit.merci.components.toggle.databinding.MciToggleComponentThreeLinesViewBinding

class ToggleThreeLinesComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        MciToggleComponentThreeLinesViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(title: String?, value: String?, bottomText: String?) {
        binding.topTextButton.setText(title)
        binding.valueButton.setText(value)
        binding.bottomTextButton.setText(bottomText)
    }

    /**
     * Unlike the two-line component, this one requires a non-null flag.
     */
    fun setToggleSelected(selected: Boolean) {
        binding.mainButton.isSelected = selected
        binding.topTextButton.isSelected = selected
        binding.valueButton.isSelected = selected
        binding.bottomTextButton.isSelected = selected
    }

    fun setToggleClickListener(callback: () -> Unit) {
        binding.mainButton.setOnClickListener({ callback() })
    }
}
