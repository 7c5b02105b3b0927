/*
 * Keeps Material bottom sheet dialogs open. expand waits for the fragment's next layout pass. It
 * then expands the sheet with zero peek height and adds a callback that hides it on collapse.
 * disableDrag, run when the dialog shows, sends any drag straight back to expanded. Both find the
 * sheet by the design_bottom_sheet id and do nothing if it is missing or not a FrameLayout.
 */
package foundation.merci.external.util.exts

import android.app.Dialog
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun BottomSheetDialogFragment.expand() {
    val listener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener is removed first, so the expand runs only once and not on each later
            // layout.
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

            (dialog as? BottomSheetDialog)
                ?.findViewById<View>(R.id.design_bottom_sheet)
                ?.let { it as? FrameLayout }
                ?.run {
                    val behavior: BottomSheetBehavior<FrameLayout> =
                        BottomSheetBehavior.from(this)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // With zero peek height a collapsed sheet would show nothing, so the callback
                    // added below turns a collapse into hidden.
                    behavior.peekHeight = 0
                    behavior.isHideable = true

                    BottomSheetBehavior.from(this).apply {
                        addBottomSheetCallback(HideOnCollapsedCallback(this))
                    }
                }
        }
    }

    // Does nothing if the fragment has no view yet, so this must be called after the view is
    // created.
    view?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
}

fun BottomSheetDialogFragment.disableDrag(dialog: Dialog) {
    // Replaces any show listener already set on this dialog.
    dialog.setOnShowListener {
        val bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout ?: return@setOnShowListener
        val behavior = BottomSheetBehavior.from(bottomSheet)

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Every other state passes through unchanged.
                    BottomSheetBehavior.STATE_DRAGGING -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }
}
