/*
 * Drives the same section layout as FormSectionComponent through its binding, for places where
 * that layout is inflated or included without the custom view. Callers can set the text and show
 * the top line.
 */
package kit.merci.components.forms.ui

import android.view.View
import foundation.merci.external.util.exts.show
import kit.merci.components.forms.databinding.MciComponentFormSectionBinding

/**
 * The secondary constructor binds an existing view, and bind looks up the layout's child views by
 * id. The view passed must therefore be the root of an inflated section layout.
 */
class FormSectionComponentWrapper(private val binding: MciComponentFormSectionBinding) {

    // ==================================================================================================================================================================================
    //   VARIABLES
    // ==================================================================================================================================================================================
    constructor(view: View) : this(MciComponentFormSectionBinding.bind(view))
    // ==================================================================================================================================================================================
    //   METHODS
    // ==================================================================================================================================================================================
    // region Setters
    fun setText(resId: Int) {
        binding.textView.setText(resId)
    }

    fun setText(text: String?) {
        binding.textView.text = text
    }

    /**
     * This method and the constructor set nothing about the bottom line, so it keeps whatever
     * visibility the layout gives it.
     */
    fun showTopLine() {
        binding.topLine.show()
    }

    // endregion
}
