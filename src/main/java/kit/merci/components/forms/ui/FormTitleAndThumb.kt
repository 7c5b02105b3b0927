/*
 * A ConstraintLayout row with icon, title, chevron and line views, configured from XML attributes
 * during construction, with configMargin also callable later to adjust margins. Init applies icon,
 * visibility and tint settings, then converts the optional integer margin attributes from dp to
 * pixels on the chevron, title and icon.
 */
package kit.merci.components.forms.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.makeVisible
import kit.merci.components.forms.R
import kit.merci.components.forms.databinding.MciComponentTitleAndThumbBinding

class FormTitleAndThumb @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding =
        MciComponentTitleAndThumbBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FormTitleAndThumb, 0, 0
        )
        try {
            a.run {
                getResourceId(R.styleable.FormTitleAndThumb_ftt2Icon, -1)
                    .takeIf { it != -1 }
                    ?.run { binding.iconView.setImageResource(this) }
                // Unlike FormTextAndThumb, the default here is false, so the line stays hidden
                // unless the attribute is set to true.
                getBoolean(R.styleable.FormTitleAndThumb_ftt2ShowBottomLine, false)
                    .takeIf { !it }
                    ?.run { binding.line.makeGone() }
                getBoolean(R.styleable.FormTitleAndThumb_ftt2ShowChevron, false)
                    .takeIf { it }
                    ?.run { binding.chevronView.makeVisible() }
                getColor(R.styleable.FormTitleAndThumb_ftt2IconColor, -1)
                    .takeIf { it != -1 }
                    ?.run {
                        binding.iconView.imageTintList = ColorStateList.valueOf(this)
                    }
                // Margins are read as plain integers rather than dimensions, and configMargin
                // scales them by screen density.
                val chevronMarginEnd = getInteger(R.styleable.FormTitleAndThumb_ftt2ChevronMarginEnd, -1)
                val chevronMarginStart = getInteger(R.styleable.FormTitleAndThumb_ftt2ChevronMarginStart, -1)
                configMargin(binding.chevronView, chevronMarginStart, chevronMarginEnd)
                val titleMarginStart = getInteger(R.styleable.FormTitleAndThumb_ftt2TitleMarginStart, -1)
                // Title and icon take only a start margin; passing -1 as the end keeps their
                // layout end margin.
                configMargin(binding.titleView, titleMarginStart, -1)
                val iconMarginStart = getInteger(R.styleable.FormTitleAndThumb_ftt2IconMarginStart, -1)
                configMargin(binding.iconView, iconMarginStart, -1)
                binding.titleView.text = getString(R.styleable.FormTitleAndThumb_ftt2Title)
            }
        } finally {
            a.recycle()
        }
    }

    // -1 leaves the corresponding margin untouched; other values are in dp
    fun configMargin(view: View, marginStart: Int, marginEnd: Int) {
        // The cast requires the view to be a direct child of a ConstraintLayout; params of any
        // other parent type make it throw ClassCastException.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        val attr = resources.displayMetrics
        if (marginStart != -1 || marginEnd != -1) {
            if (marginStart != -1) {
                // applyDimension multiplies by density and toInt truncates: 5 dp at density 1.5
                // gives 7.5, stored as 7 pixels.
                val newMarginStart: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginStart.toFloat(), attr).toInt()
                layoutParams.marginStart = newMarginStart
            }
            if (marginEnd != -1) {
                val newMarginEnd: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginEnd.toFloat(), attr).toInt()
                layoutParams.marginEnd = newMarginEnd
            }
            // Reassigning the params is what makes the view pick up the new margins; when both
            // arguments are -1 the params are not reassigned.
            view.layoutParams = layoutParams
        }
    }
}
