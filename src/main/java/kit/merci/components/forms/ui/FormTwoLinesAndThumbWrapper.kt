/*
 * Wraps a binding of an already inflated two-line row instead of being a view itself, exposing
 * setters for its texts, enabled state, card color, icon, line, chevron and click handling. The
 * View constructor binds to an existing view, which must contain that layout's views.
 */
package kit.merci.components.forms.ui

import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.google.android.material.card.MaterialCardView
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.makeVisibleOrInvisible
import kit.merci.components.forms.databinding.MciComponentTwoLinesAndThumbBinding

class FormTwoLinesAndThumbWrapper(private val binding: MciComponentTwoLinesAndThumbBinding) {

    constructor(view: View) : this(MciComponentTwoLinesAndThumbBinding.bind(view))
    /**
     * Null ids keep the current text; the String overload clears it instead.
     */
    fun setText(title: Int?, subtitle: Int?) {
        title?.run(binding.tvTitle::setText)
        subtitle?.run(binding.tvSubtitle::setText)
    }

    fun setText(title: String?, subtitle: String?) {
        binding.tvTitle.text = title
        binding.tvSubtitle.text = subtitle
    }

    fun setTitle(title: Int) {
        binding.tvTitle.setText(title)
    }

    fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    /**
     * Only the two texts change enabled state; unlike FormTextAndThumb there is no icon tint
     * change.
     */
    private fun setSubviewsEnabled(state: Boolean) {
        binding.tvTitle.isEnabled = state
        binding.tvSubtitle.isEnabled = state
    }

    fun setupSubviews(title: Int?, subtitle: Int?, state: Boolean) {
        setText(title, subtitle)
        setSubviewsEnabled(state)
    }

    fun setupSubviews(
        title: String?,
        subtitle: String?,
        state: Boolean,
    ) {
        setText(title, subtitle)
        setSubviewsEnabled(state)
    }

    fun setLineVisibility(visible: Boolean) {
        binding.line.makeVisibleOrInvisible { visible }
    }

    fun setCardBackground(@ColorInt color: Int) {
        binding.cardView.setCardBackgroundColor(color)
    }

    /**
     * The image goes into imageView while ivBright and ivIcon are hidden, so the view returned by
     * getIcon is gone after this call.
     */
    fun setIcon(icon: Int) {
        binding.imageView.setImageResource(icon)
        binding.ivBright.makeGone()
        binding.ivIcon.makeGone()
    }

    fun getIcon(): ImageView = binding.ivIcon
    fun getCard(): MaterialCardView = binding.cardView

    fun hideBottomLine() {
        binding.line.makeGone()
    }

    fun hideChevron() {
        binding.ivChevron.makeGone()
    }

    /**
     * Registered on the root, so a tap anywhere in the row triggers the listener.
     */
    fun setOnClickListener(listener: (View) -> Unit) =
        binding.root.setOnClickListener(listener)
}
