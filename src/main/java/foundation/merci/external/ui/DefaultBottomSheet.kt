/*
 * Shows a bottom sheet dialog whose texts, buttons and behaviour all come from its arguments
 * Bundle, which the nested Builder fills using the key constants in the companion object.
 * onCreateView reads those arguments to set texts, show or hide buttons and wire each button to an
 * Action, and onCancel feeds CANCEL through the same path. Every action goes through
 * onActionSelected, which emits it on actionSubject, hands an Intent holding the action name and
 * all arguments to the target fragment, may dismiss the sheet, and then tells a host activity that
 * implements Listener. update can rewrite texts only while the view binding exists.
 */
package foundation.merci.external.ui

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foundation.merci.R
import foundation.merci.databinding.MciBottomSheetDefaultBinding
import foundation.merci.external.data.model.MCIAccountType
import foundation.merci.external.data.network.exception.MCIInternalServerError
import foundation.merci.external.event.EventDispatcher
import foundation.merci.external.event.SupportRequestEvent
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.ui.DefaultBottomSheet.Action.CANCEL
import foundation.merci.external.ui.DefaultBottomSheet.Action.LATER
import foundation.merci.external.ui.DefaultBottomSheet.Action.PRIMARY
import foundation.merci.external.ui.DefaultBottomSheet.Action.SECONDARY
import foundation.merci.external.ui.DefaultBottomSheet.Action.SUPPORT
import foundation.merci.external.util.exts.disableDrag
import foundation.merci.external.util.exts.expand
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.show
import foundation.merci.external.util.view.error.ErrorMessage
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.dip

/**
 * [BottomSheetDialogFragment]
 * provide this as an out of the box bottom sheet to suit almost any need
 * it also allows you to handle common actions from the app itself.
 *
 * To create an instance it's recommended to use the provided [Builder], available methods are:
 * [withTitle], [withText], [withSubtitle], [withPrimaryButtonTitle],
 * [withSecondaryButtonTitle], [withTextButtonTitle] and [withErrorMessage].
 *
 * DO NOT use the constructor directly.
 *
 * Once you `build` the [DefaultBottomSheet] you can show it as a normal fragment.
 *
 * If extra processing is needed based on [Action] you have to use [getTargetFragment][Fragment.getTargetFragment]
 * BEFORE showing this sheet and set it on [setTargetFragment][Fragment.setTargetFragment].
 * The result will be notified to [onActivityResult][Fragment.onActivityResult].
 *
 * On any action  if the [DefaultBottomSheet] is able to supply the current activity
 * you can have default implementations available from App, to do that call [DefaultHandler.handle] with
 * the bottom sheet [Action] and your fragment[Fragment.getActivity].
 *
 * Available cases are:
 * * [SUPPORT] - dispatches a [SupportRequestEvent]
 *
 */
@Deprecated("Use MCIBottomSheet instead")
class DefaultBottomSheet : BottomSheetDialogFragment() {

    /**
     * A PublishSubject does not replay, so only subscribers present at click time see an action;
     * it is emitted before the target fragment and the Listener are told.
     */
    @Deprecated("Use target fragment + onActivityResult")
    val actionSubject: PublishSubject<Action> = PublishSubject.create()

    /**
     * setStyle has to run here because a DialogFragment applies its style when the dialog is
     * created, which happens after onCreate; the keyboard is hidden only if an activity is
     * attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.hideKeyboard()
        setStyle(STYLE_NORMAL, R.style.MCI_BottomSheetDialogTheme)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; update silently does nothing outside
     * that window.
     */
    private var binding: MciBottomSheetDefaultBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before run builds the content, so update works as soon as the view
        // exists.
        return MciBottomSheetDefaultBinding.inflate(inflater, container, false).also {
            binding = it
        }.run {

            // Read up front because a null secondary title later decides whether the secondary
            // button is hidden.
            val secondaryTitleText = arguments?.getCharSequence(SECONDARY_BUTTON_TITLE)
            val textButtonTitleText: CharSequence? = arguments?.getCharSequence(TEXT_BUTTON_TITLE)

            titleTextView.text = arguments?.getCharSequence(TITLE)
            // The subtitle view is made visible only when a subtitle was given, and the bold flag
            // is read only in that case; a missing flag reads as false.
            arguments?.getCharSequence(SUBTITLE)?.let { subtitleText ->
                subtitleTextView.text = subtitleText
                subtitleTextView.makeVisible()
                arguments?.getBoolean(BOLD_SUBTITLE)?.let { isBold ->
                    if (isBold) {
                        subtitleTextView.setTypeface(null, Typeface.BOLD)
                    }
                }
            }
            // Null values from the arguments are assigned as well, which leaves the corresponding
            // view empty.
            messageTextView.text = arguments?.getCharSequence(TEXT)
            button.text = arguments?.getCharSequence(PRIMARY_BUTTON_TITLE)
            secondaryButton.text = secondaryTitleText
            textButton.text = textButtonTitleText
            // Only a null title hides the secondary button; an empty string keeps an empty button
            // visible.
            if (secondaryTitleText == null) {
                secondaryButton.makeGone()
            }
            // The support button is only ever shown here, never hidden, so a false flag leaves it
            // in whatever state the layout declares.
            arguments?.getBoolean(SHOW_SUPPORT_BUTTON, false)?.let { showSupport ->
                if (showSupport) {
                    supportButton.show()
                }
            }
            // Builder.withTextButtonTitle turns this flag on for any non-null title, so a text
            // button title usually implies a visible button.
            arguments?.getBoolean(SHOW_TEXT_BUTTON, false)?.let { showTextButton ->
                if (showTextButton) {
                    textButton.makeVisible()
                }
            }
            button.setOnClickListener {
                onActionSelected(PRIMARY)
            }
            secondaryButton.setOnClickListener {
                onActionSelected(SECONDARY)
            }
            supportButton.setOnClickListener {
                onActionSelected(SUPPORT)
            }
            // The text button reports LATER, not a separate text action, so receivers must map
            // LATER back to this button.
            textButton.setOnClickListener {
                onActionSelected(LATER)
            }
            // With neither the secondary nor the support button visible, the primary button gets a
            // larger bottom margin of 48dp; at density 2.0 dip(48) gives 96px, and without a
            // context a fixed 144 pixels is used.
            if (secondaryButton.visibility == View.GONE && supportButton.visibility == View.GONE) {
                button.layoutParams =
                    (button.layoutParams as ConstraintLayout.LayoutParams).also { params ->
                        params.bottomMargin = context?.dip(48) ?: 144
                    }
            }
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expand()
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no views after they are destroyed, which also
        // turns later update calls into no-ops.
        binding = null
        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface) {
        // A cancel means the dialog is already closing, so dismissIfNeeded is false and the sheet
        // is not dismissed a second time; CANCEL still reaches the subject, target fragment and
        // Listener.
        onActionSelected(CANCEL, dismissIfNeeded = false)
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Drag is only disabled when the Builder asked for it; missing arguments count as false.
        val disableDrag: Boolean = arguments?.getBoolean(DISABLE_DRAG, false) ?: false
        if (disableDrag) {
            disableDrag(dialog)
        }
        return dialog
    }

    /**
     * Each non-null resource id is resolved with Fragment.getString, which needs the fragment
     * attached to a context; a null id becomes a null text and clears that view.
     */
    fun update(
        title: Int?,
        text: Int?,
        primaryButtonTitle: Int?,
        secondaryButtonTitle: Int?,
        animated: Boolean
    ) {
        update(
            title = title?.let(this::getString),
            text = text?.let(this::getString),
            primaryButtonTitle = primaryButtonTitle?.let(this::getString),
            secondaryButtonTitle = secondaryButtonTitle?.let(this::getString),
            animated = animated
        )
    }

    /**
     * Only title, message, primary and secondary texts change; visibility stays as set in
     * onCreateView, so a secondary button hidden at creation stays hidden even if given a title
     * here. The arguments are not changed, so Intents sent later still carry the original texts.
     */
    fun update(
        title: CharSequence?,
        text: CharSequence?,
        primaryButtonTitle: CharSequence?,
        secondaryButtonTitle: CharSequence?,
        animated: Boolean
    ) {
        binding?.also {
            if (animated) {
                // The delayed transition is started before the texts change so the resulting size
                // change of the layout is animated.
                TransitionManager.beginDelayedTransition(it.bottomSheetConstraintLayout)
            }
            it.titleTextView.text = title
            it.messageTextView.text = text
            it.button.text = primaryButtonTitle
            it.secondaryButton.text = secondaryButtonTitle
        }
    }

    /**
     * The sheet dismisses only when DISMISS_AUTOMATICALLY (default true) and dismissIfNeeded are
     * both true; for example with withDismissAutomatically(false) a PRIMARY click leaves the sheet
     * open, and CANCEL never triggers a dismiss here.
     */
    private fun onActionSelected(action: Action, dismissIfNeeded: Boolean = true) {
        val dismiss: Boolean = (arguments?.getBoolean(DISMISS_AUTOMATICALLY, true)
            ?: true) && dismissIfNeeded
        // The Intent holds the action name, such as "PRIMARY", plus every argument, so the
        // receiver can also read REQUEST_CODE, IS_SEVERE, INTERNAL_SERVER_ERROR and any extraArgs.
        val intent = Intent().apply {
            putExtra(EXTRA_ACTION, action.name)
            arguments?.let { bundle ->
                putExtras(bundle)
            }
        }
        actionSubject.onNext(action)
        // The result code is RESULT_OK for every action including CANCEL, so receivers must tell
        // actions apart by EXTRA_ACTION; with no target fragment this step is skipped.
        targetFragment?.onActivityResult(targetRequestCode, RESULT_OK, intent)
        if (dismiss) {
            // The state-loss variant lets a click dismiss the sheet even after the host state has
            // been saved; the Listener below is still called afterwards.
            dismissAllowingStateLoss()
        }
        (activity as? Listener)?.onActionSelected(
            action,
            arguments?.getInt(REQUEST_CODE) ?: -1
        )
    }

    /**
     * Receivers compare the name string carried in EXTRA_ACTION, so renaming a constant changes
     * the value they see.
     */
    enum class Action {
        PRIMARY, SECONDARY, SUPPORT, CANCEL, LATER
    }

    @Deprecated("Use MCIBottomSheet instead")
    object DefaultHandler {
        /**
         * Only SUPPORT does anything, and only with a non-null activity, passing the extras on to
         * the SupportRequestEvent; every other action is ignored.
         */
        fun handle(action: Action, activity: FragmentActivity?, extras: Bundle? = null) {
            when (action) {
                SUPPORT -> {
                    activity?.also { act ->
                        EventDispatcher.dispatchEvent(SupportRequestEvent(act, extras))
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * interface to be implemented by the activity to get all results regardless of a fragment target
     */
    interface Listener {
        /**
         * requestCode is the REQUEST_CODE argument, which is -1 when the Builder was not given
         * one.
         */
        fun onActionSelected(action: Action, requestCode: Int)
    }

    /**
     * Each with method changes this Builder and returns it, and the resource overloads resolve
     * strings at once with the Builder's context. The preset builders write into the same fields,
     * so reusing one Builder keeps earlier values; calling buildAccountNeededBottomSheet after
     * buildActiveAccountNeededBottomSheet still shows the cancel secondary button.
     */
    class Builder(val context: Context) {
        private var title: CharSequence? = null
        private var subtitle: CharSequence? = null
        private var boldSubtitle: Boolean = false
        private var text: CharSequence? = null
        private var primaryButtonTitle: CharSequence? = null
        private var secondaryButtonTitle: CharSequence? = null
        private var textButtonTitle: CharSequence? = null
        private var showSupportButton: Boolean = false
        private var showTextButton: Boolean = false
        private var isLandscape: Boolean = false
        private var disableDrag: Boolean = false
        private var dismissAutomatically: Boolean = true
        private var requestCode: Int = -1
        /**
         * Changed only by withErrorMessage; false makes build return null instead of a sheet.
         */
        private var isPresentable = true
        private var isSevere = false
        private var internalServerError: MCIInternalServerError? = null

        /**
         * Merged after the standard keys, so an entry here with the same key replaces the
         * Builder's value.
         */
        var extraArgs = Bundle()

        fun withTitle(title: CharSequence?) = apply {
            this.title = title
        }

        fun withSubtitle(subtitle: CharSequence?) = apply {
            this.subtitle = subtitle
        }

        fun withBoldSubtitle(isBold: Boolean) = apply {
            this.boldSubtitle = isBold
        }

        fun withText(text: CharSequence?) = apply {
            this.text = text
        }

        fun withPrimaryButtonTitle(primaryButtonTitle: CharSequence?) = apply {
            this.primaryButtonTitle = primaryButtonTitle
        }

        fun withSecondaryButtonTitle(secondaryButtonTitle: CharSequence?) = apply {
            this.secondaryButtonTitle = secondaryButtonTitle
        }

        fun withTextButtonTitle(textButtonTitle: CharSequence?) = apply {
            this.textButtonTitle = textButtonTitle
            // A null title leaves the current flag as it is rather than turning the text button
            // off.
            textButtonTitle?.let {
                withShowTextButton(true)
            }
        }

        fun withShowSupportButton(showSupportButton: Boolean) = apply {
            this.showSupportButton = showSupportButton
        }

        fun withShowTextButton(showTextButton: Boolean) = apply {
            this.showTextButton = showTextButton
        }

        fun withIsLandscape(isLandscape: Boolean) = apply {
            this.isLandscape = isLandscape
        }

        fun withTitle(@StringRes titleResource: Int): Builder = withTitle(context.getString(titleResource))

        fun withSubtitle(@StringRes subtitleResource: Int): Builder = withSubtitle(context.getString(subtitleResource))

        fun withText(@StringRes textResource: Int): Builder = withText(context.getString(textResource))

        fun withPrimaryButtonTitle(@StringRes primaryButtonTitleResource: Int): Builder =
            withPrimaryButtonTitle(context.getString(primaryButtonTitleResource))

        fun withSecondaryButtonTitle(@StringRes secondaryButtonTitleResource: Int): Builder =
            withSecondaryButtonTitle(context.getString(secondaryButtonTitleResource))

        fun withTextButtonTitle(@StringRes textButtonTitleResource: Int): Builder =
            withTextButtonTitle(context.getString(textButtonTitleResource))

        /**
         * Replaces every text, button and flag an error message carries, but keeps subtitle, bold
         * subtitle, drag, dismiss and request code settings; an error marked as handled
         * automatically makes the sheet unpresentable.
         */
        fun withErrorMessage(errorMessage: ErrorMessage) = apply {
            title = errorMessage.title
            text = errorMessage.message
            primaryButtonTitle = errorMessage.buttonTitle
            secondaryButtonTitle = errorMessage.secondaryButtonTitle
            showSupportButton = errorMessage.showSupportButton
            showTextButton = errorMessage.showTextButton
            textButtonTitle = errorMessage.textButtonTitle
            isSevere = errorMessage.isSevere
            isPresentable = !errorMessage.handledAutomatically
            internalServerError = errorMessage.internalServerError
        }

        fun withDisableDrag(disableDrag: Boolean) = apply {
            this.disableDrag = disableDrag
        }

        fun withDismissAutomatically(dismissAutomatically: Boolean) = apply {
            this.dismissAutomatically = dismissAutomatically
        }

        fun withRequestCode(requestCode: Int) = apply {
            this.requestCode = requestCode
        }

        /**
         * Callers must handle null: with withErrorMessage given an automatically handled error, no
         * sheet is built and nothing should be shown.
         */
        fun build(): DefaultBottomSheet? {
            return if (isPresentable) {
                DefaultBottomSheet().apply {
                    arguments = bundleOf(
                        TITLE to title,
                        SUBTITLE to subtitle,
                        BOLD_SUBTITLE to boldSubtitle,
                        TEXT to text,
                        PRIMARY_BUTTON_TITLE to primaryButtonTitle,
                        SECONDARY_BUTTON_TITLE to secondaryButtonTitle,
                        TEXT_BUTTON_TITLE to textButtonTitle,
                        SHOW_SUPPORT_BUTTON to showSupportButton,
                        SHOW_TEXT_BUTTON to showTextButton,
                        DISABLE_DRAG to disableDrag,
                        DISMISS_AUTOMATICALLY to dismissAutomatically,
                        REQUEST_CODE to requestCode,
                        IS_SEVERE to isSevere,
                        INTERNAL_SERVER_ERROR to internalServerError
                    )
                    // arguments was assigned on the line above, so the safe call always runs here.
                    arguments?.putAll(extraArgs)
                }
            } else null
        }

        /**
         * The explanation string is formatted with the app name string as its argument.
         */
        fun buildLogoutBottomSheet(): DefaultBottomSheet? {
            return withTitle(R.string.disconnect_title)
                .withText(
                    context.getString(
                        R.string.disconnect_exp,
                        context.getString(R.string.disconnect_app_name)
                    )
                )
                .withPrimaryButtonTitle(R.string.disconnect_conf)
                .build()
        }

        /**
         * Only DIGITAL selects the digital text; null and every other account type get the generic
         * one.
         */
        fun buildActiveAccountNeededBottomSheet(
            accountType: MCIAccountType? = null
        ): DefaultBottomSheet? {
            val textResId = if (accountType == MCIAccountType.DIGITAL) {
                R.string.active_digital_account_needed
            } else {
                R.string.active_account_needed
            }
            return withTitle(R.string.ops)
                .withText(textResId)
                .withPrimaryButtonTitle(R.string.ok_got_it)
                .withSecondaryButtonTitle(R.string.cancel)
                .build()
        }

        /**
         * Title and text follow the same rule, so a DIGITAL account gets both digital strings and
         * any other value gets both generic ones.
         */
        fun buildAccountNeededBottomSheet(accountType: MCIAccountType? = null): DefaultBottomSheet? {
            val titleResId = if (accountType == MCIAccountType.DIGITAL) {
                R.string.dialog_add_an_digital_account
            } else {
                R.string.dialog_add_an_account
            }
            val textResId = if (accountType == MCIAccountType.DIGITAL) {
                R.string.dialog_add_an_active_digital_account
            } else {
                R.string.dialog_add_an_active_account
            }
            return withTitle(titleResId)
                .withText(textResId)
                .withPrimaryButtonTitle(R.string.ok_got_it)
                .build()
        }

        /**
         * Returns the Builder rather than a sheet so callers can add options, such as a request
         * code, before calling build.
         */
        fun buildTermsBottomSheet(): Builder {
            return withTitle(R.string.terms_and_conditions)
                .withText(R.string.terms_5)
                .withPrimaryButtonTitle(R.string.terms_4)
                .withSecondaryButtonTitle(R.string.terms_3)
        }

        fun buildCameraSettingsBottomSheet(): DefaultBottomSheet? {
            return withTitle(R.string.camera_permission_needed)
                .withText(R.string.camera_permission_needed_info)
                .withPrimaryButtonTitle(R.string.ok_got_it)
                .build()
        }

        /**
         * The default error is asked for twice, and title and body each fall back to the local
         * string independently when the error or that field is null.
         */
        fun buildDefaultError(): DefaultBottomSheet? {
            val defaultErrorTitle = FoundationSyncManager
                .getDefaultError()
                ?.title
                ?: context.getString(R.string.ops)
            val defaultErrorText = FoundationSyncManager
                .getDefaultError()
                ?.body
                ?: context.getString(R.string.default_error_message)
            return withTitle(defaultErrorTitle)
                .withText(defaultErrorText)
                .withPrimaryButtonTitle(R.string.button_ok)
                .build()
        }

        /**
         * Two buttons: validating now is the primary action and postponing is the secondary,
         * reported as PRIMARY and SECONDARY.
         */
        fun buildEmailValidationBottomSheet(): DefaultBottomSheet? {
            return withTitle(R.string.mci_validate_email_sheet_title)
                .withText(R.string.mci_validate_email_sheet_body)
                .withPrimaryButtonTitle(R.string.mci_validate_email)
                .withSecondaryButtonTitle(R.string.mci_validate_after)
                .build()
        }
    }

    /**
     * EXTRA_ACTION, INTERNAL_SERVER_ERROR and IS_SEVERE are public because receivers read them
     * from the result Intent; the other keys are used only inside this class.
     */
    companion object {
        const val TAG = "DEFAULT_BOTTOM_SHEET"
        const val EXTRA_ACTION = "ACTION"
        const val INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR"
        const val IS_SEVERE = "IS_SEVERE"
        private const val TITLE = "TITLE"
        private const val SUBTITLE = "SUBTITLE"
        private const val BOLD_SUBTITLE = "BOLD_SUBTITLE"
        private const val TEXT = "TEXT"
        private const val PRIMARY_BUTTON_TITLE = "PRIMARY_BUTTON_TITLE"
        private const val SECONDARY_BUTTON_TITLE = "SECONDARY_BUTTON_TITLE"
        private const val TEXT_BUTTON_TITLE = "TEXT_BUTTON_TITLE"
        private const val SHOW_SUPPORT_BUTTON = "SHOW_SUPPORT_BUTTON"
        private const val SHOW_TEXT_BUTTON = "SHOW_TEXT_BUTTON"
        private const val DISABLE_DRAG = "DISABLE_DRAG"
        private const val DISMISS_AUTOMATICALLY = "DISMISS_AUTOMATICALLY"
        private const val REQUEST_CODE = "REQUEST_CODE"
    }
}
