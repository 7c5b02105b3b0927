/*
 * Shows a bottom sheet with a title and subtitle taken from its arguments and sizes it through a
 * guideline. The sheet expands and dismisses itself four seconds later. Builder packs title,
 * subtitle and the drag flag into the arguments bundle. onCreateDialog reads the drag flag and
 * onViewCreated reads the texts. The binding and the timer are released in onDestroyView.
 */
package foundation.merci.external.ui.success

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foundation.merci.R
import foundation.merci.databinding.MciSuccessBottomSheetBinding
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.disableDrag
import foundation.merci.external.util.exts.expand
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.math.min
import org.jetbrains.anko.dip

class SuccessBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: MciSuccessBottomSheetBinding? = null
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MCI_BottomSheetDialogTheme)
    }

    /**
     * The onCreateView method is called when Fragment should create its View object hierarchy,
     * either dynamically or via XML layout inflation.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = MciSuccessBottomSheetBinding.inflate(inflater, parent, false)
        return binding?.root
    }

    /**
     * This event is triggered soon after onCreateView().
     * onViewCreated() is only called if the view returned from onCreateView() is non-null.
     * Any view setup should occur here.  E.g., view lookups and attaching view listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getSize fills size with the display dimensions in pixels.
        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        binding?.run {
            guideline.layoutParams = (guideline.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The guideline height is the smaller of screen height minus 78dp and 550dp. For
                // example, at density 3 on a 1920px-high screen: 1920 − 234 = 1686 and 550dp =
                // 1650px, so the height is 1650px. On a 1200px-high screen the result is 1200 −
                // 234 = 966px.
                height = min((size.y - with(requireActivity()) { dip(78) }), with(requireActivity()) { dip(550) })
            }
            titleTextView.text = arguments?.getCharSequence(TITLE)
            subtitleTextView.text = arguments?.getCharSequence(SUBTITLE)
        }
        expand()

        // The auto-dismiss timer fires on the main thread. dismissAllowingStateLoss avoids an
        // exception if the state was already saved. The subscription is cleared in onDestroyView,
        // so the timer does not fire after the view is gone.
        Completable.complete()
            .delay(4, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { dismissAllowingStateLoss() }
            .addToComposite(disposables)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Comparing with true treats missing arguments as false.
        if (arguments?.getBoolean(DISABLE_DRAG, false) == true) disableDrag(dialog)
        return dialog
    }

    override fun onDestroyView() {
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    class Builder(private val context: Context) {

        private var title: CharSequence? = null
        private var subtitle: CharSequence? = null
        /**
         * Defaults to true, so build() asks for drag to be disabled unless withDisableDrag(false)
         * is called.
         */
        private var disableDrag: Boolean = true

        fun withTitle(title: CharSequence?) = this.apply { this.title = title }

        fun withSubtitle(text: CharSequence?) = this.apply { this.subtitle = text }

        /**
         * The Int overloads resolve the string resource at once using the Builder's context.
         */
        fun withTitle(title: Int) = this.apply { this.title = context.getString(title) }

        fun withSubtitle(text: Int) = this.apply { this.subtitle = context.getString(text) }

        fun withDisableDrag(disableDrag: Boolean) = this.apply { this.disableDrag = disableDrag }

        /**
         * Null titles and subtitles are stored as null, and onViewCreated then reads them back as
         * null.
         */
        fun build(): SuccessBottomSheet {
            return SuccessBottomSheet().apply {
                arguments =
                        bundleOf(
                                TITLE to title,
                                SUBTITLE to subtitle,
                                DISABLE_DRAG to disableDrag
                        )
            }
        }
    }

    companion object {
        /**
         * Public, unlike the argument keys, so callers can use it when showing the sheet.
         */
        const val TAG = "successBottomSheet"
        private const val TITLE = "title"
        private const val SUBTITLE = "subtitle"
        private const val DISABLE_DRAG = "disableDrag"
    }
}
