/*
 * Bottom sheet where the user picks a voucher amount and sends it back to the caller as a fragment
 * result. Taps in VoucherValuesV2Adapter reach onVoucherAmountItemSelected, which passes the item
 * to the view model. The view model's selectedAmountData is observed; each change refreshes the
 * adapter's highlighted rows and the primary button. Pressing the primary button publishes the
 * current selection under AMOUNT_SELECTION_REQUEST_KEY and dismisses the sheet.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foundation.merci.external.util.exts.expand
import foundation.merci.external.util.exts.formatBRL
import kit.merci.marketplace.R
import kit.merci.marketplace.data.model.MCIVoucherAmountItem
import kit.merci.marketplace.databinding.MciFragmentMarketPlaceAmountSelectionBinding
import kit.merci.marketplace.ui.AmountsGridDecorator
import kit.merci.marketplace.v2.ui.adapter.SelectedAmountPayload
import kit.merci.marketplace.v2.ui.adapter.ValuesPayload
import kit.merci.marketplace.v2.ui.adapter.VoucherValuesV2Adapter
import kit.merci.marketplace.v2.viewmodel.MarketPlaceAmountSelectionViewModel
import kit.merci.marketplace.v2.viewmodel.MarketPlaceV2ViewModelFactory

class MarketPlaceAmountSelectionFragment :
    BottomSheetDialogFragment(),
    VoucherValuesV2Adapter.Delegate {

    /**
     * This is null outside the onCreateView–onDestroyView window. Every later access goes through
     * it so that work done without a view is skipped.
     */
    private var binding: MciFragmentMarketPlaceAmountSelectionBinding? = null
    private val args: MarketPlaceAmountSelectionFragmentArgs by navArgs()

    /**
     * The factory is built from the application, so the view model does not depend on this
     * fragment's context.
     */
    private val viewModel: MarketPlaceAmountSelectionViewModel by viewModels {
        val app = requireActivity().application
        MarketPlaceV2ViewModelFactory(app)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            foundation.merci.R.style.MCIBottomSheetWithEditText
        )

        // The observer is registered in onCreate with the fragment as lifecycle owner, so it can
        // run when no view exists. reloadAdapter and updatePrimaryButton use the nullable binding
        // and then do nothing.
        observeData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            MciFragmentMarketPlaceAmountSelectionBinding.inflate(inflater, container, false)

        configUI()

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        expand()
    }

    override fun onDestroyView() {
        // Clearing it releases the view hierarchy after the view is destroyed, while the fragment
        // itself may live on.
        binding = null
        super.onDestroyView()
    }

    override fun onVoucherAmountItemSelected(item: MCIVoucherAmountItem) {
        viewModel.onAmountSelected(item)
    }

    private fun configUI() {
        val binding = binding ?: return
        binding.label.text = args.merchant?.name
        // Three columns match the full-row span of 3 that GridSpanSizeLookup returns for wide
        // cells.
        val layoutManager = GridLayoutManager(activity, 3)
        layoutManager.spanSizeLookup = GridSpanSizeLookup(args.voucher)
        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.addItemDecoration(
            AmountsGridDecorator(
                requireContext(),
                args.voucher
            )
        )

        // The adapter starts with no selection; highlighting comes only from later
        // SelectedAmountPayload reloads made by the observer.
        binding.recyclerView.adapter = VoucherValuesV2Adapter(
            this,
            null,
            args.voucher
        )

        binding.primaryButton.setOnClickListener {
            // With nothing selected, a tap does nothing, so no result is sent and the sheet stays
            // open.
            val data = viewModel.selectedAmountData.value ?: return@setOnClickListener
            setFragmentResult(
                AMOUNT_SELECTION_REQUEST_KEY,
                bundleOf(AMOUNT_SELECTION_RESULT to data)
            )
            dismiss()
        }

        // Sets the button from the current value right away, because the observer may not fire
        // until the value changes or becomes active.
        updatePrimaryButton()
    }

    private fun reloadAdapter(payload: ValuesPayload) {
        val adapter = binding?.recyclerView?.adapter as? VoucherValuesV2Adapter
        adapter?.reload(payload)
    }

    private fun observeData() {
        viewModel.selectedAmountData.observe(this) { item ->
            reloadAdapter(SelectedAmountPayload(item))
            updatePrimaryButton()
        }
    }

    private fun updatePrimaryButton() {
        val selection = viewModel.selectedAmountData.value

        // With a selection the button is enabled and its label includes the amount formatted by
        // formatBRL. Without one it is disabled and shows a fixed label.
        if (selection != null) {
            binding?.primaryButton?.isEnabled = true
            binding?.primaryButton?.text = getString(
                R.string.recharge_3,
                selection.amount.formatBRL()
            )
        } else {
            binding?.primaryButton?.isEnabled = false
            binding?.primaryButton?.setText(R.string.recharge_2)
        }
    }

    companion object {
        /**
         * The caller listens on this request key and reads the selected MCIVoucherAmountItem from
         * the bundle under AMOUNT_SELECTION_RESULT.
         */
        const val AMOUNT_SELECTION_REQUEST_KEY = "amountSelectionRequestKey"
        const val AMOUNT_SELECTION_RESULT = "amountSelectionResult"
    }
}
