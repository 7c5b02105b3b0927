/*
 * Drives a row that uses the same form_simple layout through its binding, either passed in or
 * bound to an existing view, without the FormSimpleComponent view class. It reads no XML
 * attributes, so each field keeps what the layout sets until a setter is called. The text, icon
 * and helper methods write straight to the bound child views, while the visibility and click
 * methods act on the binding's root view as a whole.
 */
package kit.merci.components.forms.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.makeVisibleOrGone
import foundation.merci.external.util.exts.show
import kit.merci.components.forms.databinding.MciComponentFormSimpleBinding

class FormSimpleComponentWrapper(private val binding: MciComponentFormSimpleBinding) {

    /**
     * The generated bind fails if the view lacks any child id that the layout requires.
     */
    constructor(view: View) : this(MciComponentFormSimpleBinding.bind(view))


    fun setText(@StringRes header: Int?, description: Int?) {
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

    fun setTitle(@StringRes titleResId: Int) {
        binding.titleView.setText(titleResId)
    }

    fun setTitle(title : CharSequence?){
        binding.titleView.text = title
    }

    fun setSubtitle(subtitle: String?) {
        binding.subtitleView.text = subtitle
    }

    fun setSubtitle(@StringRes subtitleResId: Int) {
        binding.subtitleView.setText(subtitleResId)
    }

    /**
     * Reads the TextView's text at the time of the call, so it reflects whatever setter ran last.
     */
    fun getSubtitle(): CharSequence = binding.subtitleView.text

    fun hideBottomLine() {
        binding.bottomLine.makeGone()
    }

    fun setIcon(@DrawableRes iconResId: Int) {
        binding.iconView.setImageResource(iconResId)
    }

    /**
     * Resolves the color resource against the root view's context, then wraps it in a single-color
     * state list so the icon gets the same tint in every state.
     */
    fun setIconTint(@ColorRes colorResId: Int) {
        val colorInt = ContextCompat.getColor(binding.root.context, colorResId)
        val colorStateList = ColorStateList.valueOf(colorInt)

        binding.iconView.let {
            ImageViewCompat.setImageTintList(it, colorStateList)
        }
    }

    fun setIconVisibility(visibility: Int) {
        binding.iconView.visibility = visibility
    }

    fun setHelperText(@StringRes helperRes: Int) {
        binding.helperTextView.setText(helperRes)
    }

    fun setHelperViewVisibility(visibility: Int) {
        binding.helperTextView.visibility = visibility
    }

    /**
     * The same swap as in FormSimpleComponent: the icon's current isVisible decides which of the
     * two views is shown.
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

    fun makeGone() {
        binding.root.makeGone()
    }
    fun makeVisible() {
        binding.root.makeVisible()
    }
    /**
     * The lambda only returns the flag captured at call time.
     */
    fun makeVisibleOrGone(visible : Boolean) {
        binding.root.makeVisibleOrGone { visible }
    }
    fun show() {
        binding.root.show()
    }
    fun hide() {
        binding.root.hide()
    }

    /**
     * The root view forwards the clicked view to event. Each call replaces any earlier listener on
     * the root.
     */
    fun setOnClickListener(event: (View) -> Unit) {
        binding.root.setOnClickListener {event.invoke(it)}
    }
}
