/*
 * A ConstraintLayout row that inflates its own icon, title, subtitle, trailing text, chevron and
 * line views, reads XML attributes once in init, and lets setters overwrite the bound views
 * afterwards. Disabling swaps the icon tint for a fixed color, and whether a caller's tint then
 * wins depends on which setupSubviews overload is used.
 */
package kit.merci.components.forms.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.makeVisibleOrInvisible
import foundation.merci.external.util.exts.show
import kit.merci.components.forms.R
import kit.merci.components.forms.databinding.MciComponentTextAndThumbBinding

class FormTextAndThumb @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Declared before init because initializers run in order and init reads these views;
     * attachToParent true makes them children of this row.
     */
    private val binding =
        MciComponentTextAndThumbBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FormTextAndThumb, 0, 0
        )
        try {
            // An attribute changes a view only when it differs from its fallback: icon and tint
            // treat -1 as unset, the line hides only when explicitly false, and the chevron shows
            // only when explicitly true.
            a.run {
                getResourceId(R.styleable.FormTextAndThumb_fttIcon, -1)
                    .takeIf { it != -1 }
                    ?.let { setIcon(context, it) }
                getBoolean(R.styleable.FormTextAndThumb_fttShowBottomLine, true)
                    .takeIf { !it }
                    ?.let { binding.line.makeGone() }
                getBoolean(R.styleable.FormTextAndThumb_fttShowChevron, false)
                    .takeIf { it }
                    ?.let { binding.chevronView.show() }
                getColor(R.styleable.FormTextAndThumb_fttIconColor, -1)
                    .takeIf { it != -1 }
                    ?.let { binding.iconView.imageTintList = ColorStateList.valueOf(it) }
                setText(
                    getString(R.styleable.FormTextAndThumb_fttTitle),
                    getString(R.styleable.FormTextAndThumb_fttSubtitle)
                )
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle()
        }
    }

    /**
     * A null id leaves that view's current text as it is, unlike the String overload, which writes
     * null and clears it.
     */
    fun setText(title: Int?, subtitle: Int?) {
        title?.run(binding.titleView::setText)
        subtitle?.run(binding.subtitleView::setText)
    }

    fun setText(title: String?, subtitle: String?, trailingText: String? = null) {
        binding.titleView.text = title
        binding.subtitleView.text = subtitle
        binding.trailingTextView.text = trailingText
        // A null trailing text empties the view but does not hide it if an earlier call showed it.
        if (trailingText != null) {
            binding.trailingTextView.show()
        }
    }

    fun setTitle(title: Int) {
        binding.titleView.setText(title)
    }

    fun setTitle(title: CharSequence?) {
        binding.titleView.text = title
    }

    private fun setSubviewsEnabled(state: Boolean) {
        // Enabling does not restore the earlier tint, so a re-enabled row keeps the fixed color
        // until a tint is set again.
        if (!state) {
            setSubviewsTintColor(Color.parseColor("#d1d1d6"))
        }
        binding.iconView.isEnabled = state
        binding.titleView.isEnabled = state
        binding.subtitleView.isEnabled = state
    }

    private fun setSubviewsTintColor(@ColorInt color: Int) {
        binding.iconView.imageTintList = ColorStateList.valueOf(color)
    }

    fun setupSubviews(
        icon: Int?,
        title: Int?,
        subtitle: Int?,
        state: Boolean,
        @ColorInt tintColor: Int? = null
    ) {
        icon?.run { setIcon(context, this) }
        setText(title, subtitle)
        setSubviewsEnabled(state)
        // Runs after the disable step, so a supplied tint replaces the fixed disabled color even
        // when state is false.
        tintColor?.run(::setSubviewsTintColor)
    }

    fun setupSubviews(
        context: Context,
        icon: Int?,
        title: String?,
        subtitle: String?,
        state: Boolean,
        @ColorInt tintColor: Int? = null
    ) {
        icon?.run { setIcon(context, this) }
        setText(title, subtitle)
        setSubviewsEnabled(state)
        // Here the tint is skipped when state is false, so a disabled row keeps the fixed color.
        if (state) {
            tintColor?.run(::setSubviewsTintColor)
        }
    }

    fun setIcon(context: Context, icon: Int) {
        binding.iconView.makeVisible()
        binding.iconView.setImageResource(icon)
    }

    fun setTrailingViewTextColor(@ColorInt color: Int) {
        binding.trailingTextView.setTextColor(color)
    }

    fun setLineVisibility(visible: Boolean) {
        binding.line.makeVisibleOrInvisible { visible }
    }
}
