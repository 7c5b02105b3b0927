/*
 * A custom ConstraintLayout that inflates a form row with a title, subtitle, helper text, icon,
 * error text and top and bottom divider lines. The init block reads the fsc XML attributes once,
 * applies them to the inflated binding, then recycles the typed array. After that, all state lives
 * in the child views: setters write to them directly, and getSubtitle and toggleIconAndHelperText
 * read it back, so later calls override the XML values.
 */
package kit.merci.components.forms.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import foundation.merci.external.util.exts.gone
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.show
import kit.merci.components.forms.R
import kit.merci.components.forms.databinding.MciComponentFormSimpleBinding

class FormSimpleComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers and init blocks run in declaration order, so this binding must stay
     * above init, which uses it. Passing true attaches the inflated views as children of this
     * layout.
     */
    private val binding = MciComponentFormSimpleBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // With defStyleAttr and defStyleRes both 0, only the XML attributes and the theme supply
        // values.
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.FormSimpleComponent, 0, 0)
        try {
            val header = styledAttributes.getString(R.styleable.FormSimpleComponent_fscHeader)
            val description = styledAttributes.getString(R.styleable.FormSimpleComponent_fscValue)
            binding.helperTextView.text = styledAttributes.getString(R.styleable.FormSimpleComponent_fscHelperText)

            // -1 marks a missing fscIcon, and then the icon view gets makeGone; any real resource
            // id is shown and loaded.
            val resId = styledAttributes.getResourceId(R.styleable.FormSimpleComponent_fscIcon, -1)
            if (resId == -1) {
                binding.iconView.makeGone()
            } else {
                binding.iconView.show()
                binding.iconView.setImageResource(resId)
            }

            // When the attributes are absent, the top line defaults to off and the bottom line
            // defaults to on.
            if (styledAttributes.getBoolean(R.styleable.FormSimpleComponent_fscShowTopLine, false)) {
                binding.topLine.show()
            } else {
                binding.topLine.makeGone()
            }

            if (styledAttributes.getBoolean(R.styleable.FormSimpleComponent_fscShowBottomLine, true)) {
                binding.bottomLine.show()
            } else {
                binding.bottomLine.makeGone()
            }

            // This uses the String overload, so a missing fscHeader or fscValue (null) clears that
            // text instead of keeping the layout's text.
            setText(header, description)
        } finally {
            // The finally block releases the TypedArray even if reading an attribute throws; it
            // must not be used after this.
            styledAttributes.recycle()
        }
    }

    /**
     * A null id leaves that view untouched, unlike the String overload, where null clears the
     * text. For example, setText(someId, null) keeps the current subtitle.
     */
    fun setText(@StringRes header: Int?, @StringRes description: Int?) {
        binding.apply {
            header?.let { titleView.setText(it) }
            description?.let { subtitleView.setText(it) }
        }
    }

    fun setText(header: String?, description: String?) {
        binding.apply {
            titleView.text = header
            subtitleView.text = description
        }
    }

    fun setText(@StringRes header: Int?, description: String?) {
        binding.apply {
            header?.let { titleView.setText(it) }
            subtitleView.text = description
        }
    }

    fun setText(header: String?, @StringRes description: Int?) {
        binding.apply {
            titleView.text = header
            description?.let { subtitleView.setText(it) }
        }
    }

    fun setTitle(title : CharSequence?){
        binding.titleView.text = title
    }

    fun setSubtitle(subtitle : String?){
        binding.subtitleView.text = subtitle
    }

    fun setSubtitle(@StringRes subtitle : Int){
        binding.subtitleView.setText(subtitle)
    }

    fun getSubtitle() = binding.subtitleView.text

    fun hideBottomLine(){
        binding.bottomLine.makeGone()
    }
    fun showBottomLine(){
        binding.bottomLine.makeVisible()
    }

    fun setIconVisibility(visibility: Int) {
        binding.iconView.visibility = visibility
    }

    fun setHelperViewVisibility(visibility: Int) {
        binding.helperTextView.visibility = visibility
    }

    fun setHelperText(text: CharSequence?) {
        binding.helperTextView.text = text
    }

    /**
     * The branch depends on the icon's current visibility, so repeated calls alternate. If the
     * icon was never shown because fscIcon was missing, the first call shows the icon and hides
     * the helper text.
     */
    fun toggleIconAndHelperText() {
        if (binding.iconView.isVisible) {
            binding.iconView.makeGone()
            binding.helperTextView.show()
        } else {
            binding.iconView.show()
            binding.helperTextView.makeGone()
        }
    }

    /**
     * normalState undoes this by restoring mci_gray and hiding errorView, but it leaves the old
     * error text set.
     */
    fun errorState(error: String) {
        binding.titleView.setTextColor(ResourcesCompat.getColor(resources, R.color.mci_red_500, null))
        binding.errorView.text = error
        binding.errorView.show()
    }

    fun normalState() {
        binding.titleView.setTextColor(ResourcesCompat.getColor(resources, R.color.mci_gray, null))
        binding.errorView.gone()
    }

}
