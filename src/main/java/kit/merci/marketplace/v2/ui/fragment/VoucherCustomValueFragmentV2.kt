/*
 * Lets the user type a custom voucher value for a merchant in a bottom sheet and hands the amount
 * item back to the previous screen. configUI, called from onCreateView, routes text changes to
 * validate and routes the button or keyboard action to proceed. proceed re-validates, asks the
 * view model to accept the value, then posts a fragment result and pops the back stack.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges
import foundation.merci.external.data.model.MCIRequestKey
import foundation.merci.external.data.model.MCIResultKey
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.customBundleOf
import foundation.merci.external.util.exts.expand
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.setFragmentResult
import foundation.merci.external.util.exts.showKeyboardImplicit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kit.merci.marketplace.databinding.MciFragmentVoucherCustomValueV2Binding
import kit.merci.marketplace.v2.viewmodel.MarketPlaceCustomValueViewModel
import kit.merci.marketplace.v2.viewmodel.MarketPlaceV2ViewModelFactory

class VoucherCustomValueFragmentV2 : BottomSheetDialogFragment() {

    private val viewModel: MarketPlaceCustomValueViewModel by viewModels { MarketPlaceV2ViewModelFactory(requireActivity().application) }
    private val args: VoucherCustomValueFragmentV2Args by navArgs()

    private var binding: MciFragmentVoucherCustomValueV2Binding? = null
    /**
     * clear() in onDestroyView disposes every configUI subscription but keeps the container
     * usable, so the next view can add new ones.
     */
    private var disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate rather than in a later callback.
        setStyle(DialogFragment.STYLE_NORMAL, foundation.merci.R.style.MCIBottomSheetWithEditText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MciFragmentVoucherCustomValueV2Binding.inflate(inflater, container, false)
        configUI()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.expand()
    }

    override fun onDestroyView() {
        // Callbacks reach the view only through binding?., so any that fire after this line do
        // nothing.
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        activity?.hideKeyboard()
    }

    private fun configUI() {
        binding?.apply {

            subtitleTextView.text =
                requireActivity().getString(kit.merci.marketplace.R.string.insert_value_2, args.merchant.name)

            continueButton.setOnClickListener {
                proceed()
            }

            valueEditText.closeScreenOnBack = true
            // Debounce waits for 100 ms of quiet, so keystrokes at 0, 50 and 120 ms give one
            // validate call at about 220 ms. skipInitialValue stops a check on the text present
            // when the sheet opens.
            valueEditText.textChanges()
                .skipInitialValue()
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    validate()
                }
                .addToComposite(disposables)

            valueEditText.editorActions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    proceed()
                }
                .addToComposite(disposables)

            // Any emission here closes the sheet, so hiding the keyboard acts as a cancel that
            // sends no result.
            valueEditText.onKeyboardHiddenSubject
                .subscribe {
                    dismiss()
                }
                .addToComposite(disposables)
            valueEditText.showKeyboardImplicit()
        }
    }

    private fun proceed() {
        // When the binding is gone or currencyDouble gives null, proceed ends here with no result
        // and no validation.
        val inputValue = binding?.valueEditText?.currencyDouble ?: return

        if (!validate())
            return

        // Only a true from the view model sends the result. The bundle carries
        // args.voucherAmountItem under MCIResultKey.AMOUNT, which is the same item passed to
        // proceed along with the typed value.
        if (viewModel.proceed(args.voucherAmountItem, inputValue)) {
            setFragmentResult(
                MCIRequestKey.SELECT_AMOUNT,
                customBundleOf(MCIResultKey.AMOUNT to args.voucherAmountItem)
            )
            findNavController().popBackStack()
        }
    }

    private fun validate(): Boolean {
        // An IllegalArgumentException from the view model is shown as the field's error and counts
        // as invalid. A plain false leaves any earlier error text in place but still disables
        // continue. A null value returns false without touching the button.
        val validate = binding?.valueEditText?.currencyDouble?.let { inputValue ->
            try {
                viewModel.validate(args.voucherAmountItem, inputValue)
            } catch (e: IllegalArgumentException) {
                binding?.valueView?.error = e.message
                false
            }
        } ?: return false

        if (validate) {
            binding?.valueView?.error = null
            binding?.continueButton?.isEnabled = true
        } else {
            binding?.continueButton?.isEnabled = false
        }

        return validate
    }
}
