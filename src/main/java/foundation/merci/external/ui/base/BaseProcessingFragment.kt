/*
 * Shows a non-cancellable bottom sheet with a progress bar and subtitle while work runs, then ends
 * it in one of three ways. Subclasses hook in through observeViewModel, which runs in onCreate.
 * They then call onSuccess to show the success UI and navigate two seconds later, onError to show
 * an error sheet, or setSuccessResult/setFailureResult to store a bundle and dismiss. The stored
 * bundle is posted under PROCESSING_FRAGMENT_RESULT_KEY only in onDestroy, and callers unpack it
 * with fold. Every Rx subscription goes into the shared disposables, which are cleared in
 * onDestroyView.
 */
package foundation.merci.external.ui.base

import android.app.Dialog
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCaller
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foundation.merci.R
import foundation.merci.databinding.MciFragmentProcessingBinding
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.ui.DefaultBottomSheet
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.disableDrag
import foundation.merci.external.util.exts.expand
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.view.error.ErrorMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.dip

/**
 * Base for displaying progress dialogs
 * New instance is created with a string subtitle
 * Subclasses override observeViewModel() to react to their own events
 * Can be shown from a Fragment or a FragmentActivity
 */
open class BaseProcessingFragment : BottomSheetDialogFragment(), ProcessingFragmentContract {

    companion object {
        const val TAG = "PROCESSING_FRAGMENT"
        const val PROCESSING_FRAGMENT_RESULT_KEY = "processingFragmentResult"
        private const val EXTRA_DATA = "data"
        private const val EXTRA_ERROR = "error"
        private const val EXTRA_SUBTITLE = "subtitle"
        const val EXTRA_FINISH_ON_ERROR = "finishOnError"

        /**
         * Because isCancelable is false, touching outside the sheet cannot close it; the subtitle
         * argument is applied in onCreateView.
         */
        fun newInstance(subtitle: String): BaseProcessingFragment {
            return BaseProcessingFragment().apply {
                isCancelable = false
                arguments = bundleOf(
                        EXTRA_SUBTITLE to subtitle
                )
            }
        }

        /**
         * Helper function for getting result from ProcessingFragment
         */
        fun <T : Parcelable> fold(
                bundle: Bundle,
                onSuccess: (result: T) -> Unit,
                onFailure: (error: MerciHttpException) -> Unit
        ) {
            // Each setter writes only one of the two keys, so normally only one callback runs; if
            // neither key is present, neither callback runs.
            val result = bundle.getParcelable<T>(EXTRA_DATA)
            val error = bundle.getParcelable<MerciHttpException>(EXTRA_ERROR)
            result?.run(onSuccess)
            error?.run(onFailure)
        }
    }

    private var binding: MciFragmentProcessingBinding? = null
    /**
     * Holds the result until onDestroy; a later call to either setter overwrites an earlier one.
     */
    private var pendingResult: Bundle? = null

    protected val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.hideKeyboard()
        setStyle(STYLE_NORMAL, R.style.MCI_BottomSheetDialogTheme)
        // This runs before any view exists, so handlers must cope with a null binding, which is
        // why showSuccessUI and onError use binding?.
        observeViewModel()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = MciFragmentProcessingBinding.inflate(inflater, container, false)

        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val guidelineLayoutParams = binding!!.guideline.layoutParams as ConstraintLayout.LayoutParams
        // Guideline height is the screen height minus 78 dp, e.g. a 2000 px screen at density 3
        // gives 2000 - 234 = 1766 px.
        guidelineLayoutParams.height = size.y - requireActivity().dip(78)
        binding!!.guideline.layoutParams = guidelineLayoutParams

        arguments?.getString(EXTRA_SUBTITLE)?.let { binding!!.subtitleView.text = it }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expand()
    }

    override fun onDestroyView() {
        binding = null
        // Disposes pending navigation timers and error-sheet subscriptions, so none of them fire
        // after the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        disableDrag(dialog)
        // Returns true only for the back key's release, consuming that event; every other key
        // event returns false and gets default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
        }

        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy, so a result stored before dismissal reaches listeners only
        // once this fragment is destroyed; if nothing was stored, no result is sent.
        pendingResult?.let { setFragmentResult(PROCESSING_FRAGMENT_RESULT_KEY, it) }
    }

    protected fun onSuccess(title: Int, subtitle: Int, @IdRes action: Int) {
        showSuccessUI(title, subtitle)

        // The two-second delay is added to disposables, so destroying the view before it elapses
        // cancels the navigation.
        Completable.complete()
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    findNavController().navigate(action)
                }
                .addToComposite(disposables)
    }

    protected fun onSuccess(title: Int, subtitle: Int, action: NavDirections) {
        showSuccessUI(title, subtitle)

        Completable.complete()
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { findNavController().navigate(action) }
                .addToComposite(disposables)
    }

    fun showSuccessUI(title: Int, subtitle: Int) {
        binding?.apply {
            titleView.setText(title)
            subtitleView.setText(subtitle)
            // Starting the transition before the visibility changes animates the swap from
            // progress bar to success image.
            TransitionManager.beginDelayedTransition(constraintLayout)
            progressBar.makeInvisible()
            successImageView.makeVisible()
        }
    }

    fun onError(error: Throwable) {
        // Returns early when detached, because both the error message and the error sheet need a
        // context.
        val context = context ?: return

        binding?.apply {
            titleView.setText(R.string.default_error_title)
            subtitleView.text = ""
            progressBar.makeInvisible()
        }

        val errorMessage = ErrorMessage.buildErrorMessage(context, error)

        val errorBottomSheet = DefaultBottomSheet.Builder(context)
                .withErrorMessage(errorMessage)
                .build()
        // If build returns null, no sheet appears and the view keeps the error title with the
        // progress bar hidden.
        errorBottomSheet?.apply {
            actionSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { action ->
                                if (action == DefaultBottomSheet.Action.PRIMARY ||
                                        action == DefaultBottomSheet.Action.CANCEL) {
                                    if (this@BaseProcessingFragment.shouldFinishActivityOnError()) {
                                        this.activity?.finish()
                                    } else {
                                        this@BaseProcessingFragment.dismiss()
                                    }
                                } else {
                                    DefaultBottomSheet.DefaultHandler.handle(action, this.activity)
                                }
                            },
                            { MerciLogger.debug(throwable = it) }
                    )
                    .addToComposite(this@BaseProcessingFragment.disposables)

            // Uses the parent fragment manager, so the error sheet is shown alongside this sheet
            // rather than inside it.
            show(this@BaseProcessingFragment.parentFragmentManager, "ErrorBottomSheet")
        }
    }

    /**
     * Reads EXTRA_FINISH_ON_ERROR from the fragment arguments
     * Returns true when there are no arguments
     */
    protected open fun shouldFinishActivityOnError(): Boolean {
        // getBoolean returns false for a missing key, so an instance from newInstance, which has
        // only a subtitle, dismisses instead of finishing.
        return arguments?.getBoolean(EXTRA_FINISH_ON_ERROR) ?: true
    }

    override fun observeViewModel() {}

    protected fun <T : Parcelable> setSuccessResult(data: T) {
        // dismiss leads to onDestroy, which delivers this bundle.
        pendingResult = bundleOf(EXTRA_DATA to data)
        dismiss()
    }

    protected fun setFailureResult(error: Throwable) {
        // Wrapped as MerciHttpException so the error can be stored as a Parcelable that fold reads
        // back.
        pendingResult = bundleOf(EXTRA_ERROR to MerciHttpException.fromThrowable(error))
        dismiss()
    }

    /**
     * Only Fragment and FragmentActivity callers are handled; any other caller shows nothing.
     */
    fun show(caller: ActivityResultCaller) {
        when (caller) {
            is Fragment -> show(caller.parentFragmentManager, TAG)
            is FragmentActivity -> show(caller.supportFragmentManager, TAG)
        }
    }
}
