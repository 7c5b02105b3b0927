package foundation.merci.external.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foundation.merci.R
import foundation.merci.databinding.MciBottomSheetBinding
import foundation.merci.external.data.model.MCIBottomSheetAction
import foundation.merci.external.data.model.MCIBottomSheetParams
import foundation.merci.external.data.model.MCIBottomSheetResult
import foundation.merci.external.data.model.MCIResultKey
import foundation.merci.external.data.network.exception.MerciHttpErrorType
import foundation.merci.external.event.EventDispatcher
import foundation.merci.external.event.SessionLockedEvent
import foundation.merci.external.event.SupportRequestEvent
import foundation.merci.external.util.exts.customBundleOf
import foundation.merci.external.util.exts.disableDrag
import foundation.merci.external.util.exts.expand
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.makeVisibleOrGone

/**
 * Bottom sheet built from [MCIBottomSheetParams]; open it with [show].
 *
 * The chosen action comes back as a fragment result under params.requestKey, on the fragment
 * manager the sheet was shown on: the parent manager of the showing fragment, or the activity's
 * supportFragmentManager. Read it with getBottomSheetResult or getBottomSheetAction.
 *
 * Besides the result, SUPPORT dispatches a [SupportRequestEvent] when
 * dispatchSupportAutomatically is set, and any action on a SERVER_ERROR_UNAUTHORIZED error
 * dispatches a [SessionLockedEvent] when handleUnauthorizedAutomatically is set.
 */
class MCIBottomSheet : BottomSheetDialogFragment() {

    private var binding: MciBottomSheetBinding? = null

    private val params: MCIBottomSheetParams
        get() = requireArguments().getParcelable(PARAMS)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.hideKeyboard()
        // setStyle applies only before onCreateDialog, so it stays in onCreate.
        setStyle(STYLE_NORMAL, R.style.MCI_BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val params = params
        return MciBottomSheetBinding.inflate(inflater, container, false).also {
            binding = it
        }.run {
            titleTextView.text = params.title
            subtitleTextView.text = params.subtitle
            messageTextView.text = params.message
            primaryButton.text = params.primaryButtonTitle
            secondaryButton.text = params.secondaryButtonTitle
            tertiaryButton.text = params.tertiaryButtonTitle
            // Texts and buttons without a value are left out.
            titleTextView.makeVisibleOrGone { params.title != null }
            subtitleTextView.makeVisibleOrGone { params.subtitle != null }
            messageTextView.makeVisibleOrGone { params.message != null }
            primaryButton.makeVisibleOrGone { params.primaryButtonTitle != null }
            secondaryButton.makeVisibleOrGone { params.secondaryButtonTitle != null }
            tertiaryButton.makeVisibleOrGone { params.tertiaryButtonTitle != null }
            supportButton.makeVisibleOrGone { params.showSupportButton }

            primaryButton.setOnClickListener { onActionSelected(MCIBottomSheetAction.PRIMARY) }
            secondaryButton.setOnClickListener { onActionSelected(MCIBottomSheetAction.SECONDARY) }
            tertiaryButton.setOnClickListener { onActionSelected(MCIBottomSheetAction.TERTIARY) }
            supportButton.setOnClickListener { onActionSelected(MCIBottomSheetAction.SUPPORT) }
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expand()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (params.disableDrag) {
            disableDrag(dialog)
        }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        // The dialog is already closing, so CANCEL is delivered without dismissing again.
        onActionSelected(MCIBottomSheetAction.CANCEL, dismissIfNeeded = false)
        super.onCancel(dialog)
    }

    private fun onActionSelected(action: MCIBottomSheetAction, dismissIfNeeded: Boolean = true) {
        val params = params
        val result = customBundleOf(
            MCIResultKey.BOTTOM_SHEET to MCIBottomSheetResult(action, params.internalServerError)
        )
        parentFragmentManager.setFragmentResult(params.requestKey, result)
        activity?.let { activity ->
            if (action == MCIBottomSheetAction.SUPPORT && params.dispatchSupportAutomatically) {
                EventDispatcher.dispatchEvent(SupportRequestEvent(activity, result))
            }
            if (params.handleUnauthorizedAutomatically &&
                params.exceptionErrorType == MerciHttpErrorType.SERVER_ERROR_UNAUTHORIZED
            ) {
                EventDispatcher.dispatchEvent(SessionLockedEvent(activity))
            }
        }
        if (params.dismissAutomatically && dismissIfNeeded) {
            // The state-loss variant does not throw when an action fires after the host saved its
            // state.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "MCI_BOTTOM_SHEET"
        private const val PARAMS = "PARAMS"

        /**
         * The result is set on the fragment's parent fragment manager, where the fragment's own
         * setFragmentResultListener listens.
         */
        fun show(fragment: Fragment, params: MCIBottomSheetParams) {
            show(fragment.parentFragmentManager, params)
        }

        fun show(activity: FragmentActivity, params: MCIBottomSheetParams) {
            show(activity.supportFragmentManager, params)
        }

        /**
         * Params built from an error that was handled automatically are not presentable, and
         * nothing is shown for them.
         */
        private fun show(fragmentManager: FragmentManager, params: MCIBottomSheetParams) {
            if (!params.isPresentable) return
            MCIBottomSheet().apply {
                arguments = bundleOf(PARAMS to params)
            }.show(fragmentManager, TAG)
        }
    }
}
