/*
 * Shows one toggle made of a main button plus period and value buttons, all inflated into this
 * layout. Selection is mirrored onto all three buttons so they share one selected state, and
 * clicks are taken only from the main button.
 */
package kit.merci.components.toggle.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import kit.merci.components.toggle.databinding.MciToggleComponentViewBinding

class ToggleComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        MciToggleComponentViewBinding.inflate(LayoutInflater.from(context), this, true)


    fun setText(period: String?, value: String?) {
        binding.periodButton.setText(period)
        binding.valueButton.setText(value)
    }

    fun setToggleSelected(selected: Boolean?) {
        // A null selection leaves every button's current state unchanged.
        if (selected == null) return
        binding.mainButton.isSelected = selected
        binding.periodButton.isSelected = selected
        binding.valueButton.isSelected = selected
    }

    fun setToggleClickListener(callback: () -> Unit) {
        binding.mainButton.setOnClickListener({ callback() })
    }
}
