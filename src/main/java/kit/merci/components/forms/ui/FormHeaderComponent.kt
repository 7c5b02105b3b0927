/*
 * Renders a form row with a title, a subtitle value, an auxiliary text, an optional left icon, a
 * chevron, a background container and a bottom line. The init block reads XML attributes to decide
 * which parts appear and fills the title and value. Afterwards the public setters replace texts,
 * change visibility, apply strike-through and switch between a normal and a danger palette. Three
 * colors are resolved once at construction, and normalColor and dangerColor reuse them, each
 * recoloring the subtitle and the line together.
 */
package kit.merci.components.forms.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import foundation.merci.external.util.exts.addStrikeThrough
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.makeVisibleOrInvisible
import foundation.merci.external.util.exts.removeStrikeThrough
import foundation.merci.external.util.exts.show
import kit.merci.components.forms.R
import kit.merci.components.forms.databinding.MciComponentFormHeaderBinding

class FormHeaderComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    // ==================================================================================================================================================================================
    //   VARIABLES
    // ==================================================================================================================================================================================
    private val binding = MciComponentFormHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These are placeholders only: init assigns all three colors before it reads any attribute.
     */
    private var grayColor: Int = -1
    private var dangerColor: Int = -1
    private var dividerColor: Int = -1

    // ==================================================================================================================================================================================
    //   METHODS
    // ==================================================================================================================================================================================
    init {
        grayColor = ContextCompat.getColor(context, R.color.mci_gray)
        dangerColor = ContextCompat.getColor(context, R.color.mci_danger)
        dividerColor = ContextCompat.getColor(context, R.color.mci_gray_200)

        context.theme.obtainStyledAttributes(attrs,
            R.styleable.FormHeaderComponent,
            0, 0).apply {
            try {
                // region Common
                if (getBoolean(R.styleable.FormHeaderComponent_showChevron, false) == false) {
                    binding.chevronView.makeGone()
                }
                // endregion

                // region Left icon
                getResourceId(R.styleable.FormHeaderComponent_fhcLeftIcon, -1).apply {
                    if (this != -1) {
                        binding.leftIconView.makeVisible()
                        binding.leftIconView.setImageResource(this)
                    }
                }
                // endregion

                // region Background Container
                if (getBoolean(R.styleable.FormHeaderComponent_fhcBackground, false)) {
                    binding.container.makeVisible()
                }
                // endregion

                // region Line
                if (getBoolean(R.styleable.FormHeaderComponent_fhcShowBottomLine, true)) {
                    binding.line.show()
                }
                else {
                    binding.line.makeGone()
                }
                // endregion

                setText(
                    header = getString(R.styleable.FormHeaderComponent_fhcHeader),
                    value = getString(R.styleable.FormHeaderComponent_fhcValue)
                )
            } finally {
                recycle()
            }
        }
    }

    // region Public
    fun setText(header: Int?, value: Int?) {
        binding.apply {
            header?.let {
                titleView.setText(it)
            }

            value?.let {
                subtitleView.setText(it)
            }
        }
    }

    /**
     * In this string overload, null is assigned as given and clears the view. The init block calls
     * this overload, so an absent fhcHeader or fhcValue attribute leaves that text empty.
     */
    fun setText(header: String?, value: String?) {
        binding.apply {
            titleView.text = header
            subtitleView.text = value
        }
    }

    /**
     * In the mixed overloads, the id side is skipped on null, while the string side is always
     * assigned, so a null string clears its view.
     */
    fun setText(header: Int?, value: String?) {
        binding.apply {
            header?.let {
                titleView.setText(it)
            }

            subtitleView.text = value
        }
    }

    fun setText(header: String?, value: Int?) {
        binding.apply {
            titleView.text = header

            value?.let {
                subtitleView.setText(it)
            }
        }
    }

    /**
     *  Color
     */
    fun normalColor() {
        binding.subtitleView.setTextColor(grayColor)
        binding.line.setBackgroundColor(dividerColor)
    }

    fun dangerColor() {
        binding.subtitleView.setTextColor(dangerColor)
        binding.line.setBackgroundColor(dangerColor)
    }

    fun setLineVisibility(show: Boolean) {
        binding.line.makeVisibleOrInvisible {
            show
        }
    }

    /**
     * visibility takes a raw View constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    fun setChevronVisibility(visibility: Int) {
        binding.chevronView.visibility = visibility
    }

    fun setAuxiliaryTextVisibility(visibility: Int) {
        binding.auxiliaryTextView.visibility = visibility
    }

    /**
     * color is applied directly as an ARGB int, not as a resource id as in
     * FormCheckComponent.setTextColor.
     */
    fun setAuxiliaryTextColor(color: Int) {
        binding.auxiliaryTextView.setTextColor(color)
    }
    // endregion

    // region Getters
    fun getValue(): String? {
        // An empty subtitle returns null rather than an empty string. For example, "" has length 0
        // and falls through to null, while "42" has length 2 and returns "42".
        binding.subtitleView.text.toString().length.run {
            if (this > 0) {
                return binding.subtitleView.text.toString()
            }
        }

        return null
    }
    // endregion

    // region Setters
    fun setTitle(title: String?) {
        binding.titleView.text = title
    }

    fun setTitle(title: Int) {
        binding.titleView.setText(title)
    }

    fun setSubtitle(subtitle: String?) {
        binding.subtitleView.text = subtitle
    }

    fun setSubtitle(title: Int) {
        binding.subtitleView.setText(title)
    }

    fun setAuxiliaryText(text: String?) {
        binding.auxiliaryTextView.text = text
    }

    fun setTitleStrikeThrough(add: Boolean) {
        if (add) {
            binding.titleView.addStrikeThrough()
        }
        else {
            binding.titleView.removeStrikeThrough()
        }
    }

    fun setAuxiliaryTextStrikeThrough(add: Boolean) {
        if (add) {
            binding.auxiliaryTextView.addStrikeThrough()
        }
        else {
            binding.auxiliaryTextView.removeStrikeThrough()
        }
    }
    // endregion
}
