/*
 * Works with expand, whose zero peek height leaves nothing visible when the sheet collapses, so
 * the first collapse is turned into the hidden state.
 */
package foundation.merci.external.util.exts

import android.view.View
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

// Hides the sheet once it collapses, then unregisters itself.
internal class HideOnCollapsedCallback(private val behavior: BottomSheetBehavior<FrameLayout>) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            this.behavior.state = BottomSheetBehavior.STATE_HIDDEN
            // After this, later collapses of the same sheet are left as they are.
            this.behavior.removeBottomSheetCallback(this)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
