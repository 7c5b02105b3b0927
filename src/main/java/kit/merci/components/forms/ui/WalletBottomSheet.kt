/*
 * Shows a bottom sheet with up to three option rows taken from its arguments and reports the
 * chosen option back to the caller. Builder packs the items, tint, request code, request key and
 * result mode into the arguments bundle. onViewCreated reveals and fills a row for each item
 * present. Every row click, close button press or cancel goes through onOptionSelected, which
 * delivers the value either to the target fragment and a host Listener, or as a fragment result.
 */
package kit.merci.components.forms.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foundation.merci.R
import foundation.merci.external.data.model.MCIResultKey
import foundation.merci.external.util.exts.customBundleOf
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.makeVisible
import kit.merci.components.forms.databinding.MciBottomSheetWalletBinding
import kotlinx.parcelize.Parcelize

class WalletBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, because the fragment can outlive its view.
     */
    private var binding: MciBottomSheetWalletBinding? = null

    /**
     * Implemented by the host activity to receive choices in legacy result mode, together with the
     * request code stored in the arguments.
     */
    interface Listener {
        fun onOptionSelected(option: Int, requestCode: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.hideKeyboard()
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.MCIBottomSheetWithEditText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MciBottomSheetWalletBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null only when the fragment has no arguments; the same value is passed to every row.
        val tintColor = arguments?.getInt(TINT_COLOR)

        // A row stays hidden unless its slot holds an item, so a sheet built with only firstItem
        // shows a single row.
        binding?.apply {
            (arguments?.getParcelable<WalletBottomSheetItem?>(FIRST_ITEM))?.let {
                (optionComponent).makeVisible()
                setupItem(it, optionComponent, tintColor)
            }

            (arguments?.getParcelable<WalletBottomSheetItem?>(SECOND_ITEM))?.let {
                (optionComponent1).makeVisible()
                setupItem(it, optionComponent1, tintColor)
            }

            (arguments?.getParcelable<WalletBottomSheetItem?>(THIRD_ITEM))?.let {
                (optionComponent2).makeVisible()
                setupItem(it, optionComponent2, tintColor)
            }

            // -1 reports that the sheet was closed without a choice
            closeButton.setOnClickListener {
               onOptionSelected(-1)
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface) {
        // The dialog is already closing on cancel, so dismiss is skipped here; the caller still
        // receives -1, as with the close button.
        onOptionSelected(-1, canDismiss = false)

        super.onCancel(dialog)
    }

    private fun setupItem(
        bottomSheetItem: WalletBottomSheetItem,
        component: FormTextAndThumb,
        tintColor: Int?
    ) {
        component.apply {
            setupSubviews(
                requireContext(),
                icon = bottomSheetItem.icon,
                title = bottomSheetItem.title,
                subtitle = bottomSheetItem.text,
                state = bottomSheetItem.isEnabled,
            tintColor = tintColor
            )

            // Disabled rows get no click listener, so they never report a choice. The value
            // reported is the item's own index, not its slot: an item with index 2 placed in the
            // first slot reports 2.
            if (bottomSheetItem.isEnabled) {
                setOnClickListener {
                    onOptionSelected(bottomSheetItem.index)
                }
            }

            setLineVisibility(bottomSheetItem.showLine)
        }
    }

    private fun onOptionSelected(option: Int, canDismiss: Boolean = true) {
        // backwards compatibility
        val returnIntent = Intent()
        returnIntent.putExtra(EXTRA_OPTION, option)

        // A missing flag counts as legacy mode. Legacy mode sends the option both to the target
        // fragment as an Intent extra and to a host activity that implements Listener. Otherwise
        // the option is posted as a fragment result under the request key, and nothing is sent
        // when no key was given.
        if (arguments?.getBoolean(LEGACY_RESULT_MODE, true) == true) {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
            (activity as? Listener)?.onOptionSelected(
                option,
                arguments?.getInt(REQUEST_CODE) ?: -1
            )
        } else {
            arguments?.getString(REQUEST_KEY)?.let {
                setFragmentResult(
                    it,
                    customBundleOf(
                        MCIResultKey.BOTTOM_SHEET to option
                    )
                )
            }
        }

        if (canDismiss) {
            dismiss()
        }
    }

    @Parcelize
    data class WalletBottomSheetItem(
        val index: Int,
        val title: String?,
        val text: String?,
        @DrawableRes
        val icon: Int?,
        val isEnabled: Boolean,
        val showLine: Boolean
    ) : Parcelable

    /**
     * Collects the sheet's settings; build copies their current values into the arguments bundle,
     * so changes made after build do not reach that sheet.
     */
    class Builder(val context: Context) {
        var tintColor: Int? = null
        var firstItem: WalletBottomSheetItem? = null
        var secondItem: WalletBottomSheetItem? = null
        var thirdItem: WalletBottomSheetItem? = null
        /**
         * With the default of -1, a Listener cannot tell this sheet's results apart from those of
         * other sheets that also left the code unset.
         */
        var requestCode = -1
        var requestKey: String? = null

        /**
         * True selects the target fragment and Listener path; false selects the fragment result
         * path, which needs requestKey to be set.
         */
        var legacyResultMode: Boolean = true

        fun build(): WalletBottomSheet =
            WalletBottomSheet().apply {
                arguments = bundleOf(
                    TINT_COLOR to tintColor,
                    FIRST_ITEM to firstItem,
                    SECOND_ITEM to secondItem,
                    THIRD_ITEM to thirdItem,
                    REQUEST_CODE to requestCode,
                    REQUEST_KEY to requestKey,
                    LEGACY_RESULT_MODE to legacyResultMode
                )
            }
    }

    companion object {
        /**
         * Key under which the legacy Intent carries the chosen option.
         */
        const val EXTRA_OPTION = "OPTION"
        const val TAG = "WALLET_BOTTOM_SHEET"

        private const val TINT_COLOR = "TINT_COLOR"
        private const val FIRST_ITEM = "FIRST_ITEM"
        private const val SECOND_ITEM = "SECOND_ITEM"
        private const val REQUEST_CODE = "REQUEST_CODE"
        private const val REQUEST_KEY = "REQUEST_KEY"
        private const val LEGACY_RESULT_MODE = "LEGACY_RESULT_MODE"
        private const val THIRD_ITEM = "THIRD_ITEM"
    }
}
