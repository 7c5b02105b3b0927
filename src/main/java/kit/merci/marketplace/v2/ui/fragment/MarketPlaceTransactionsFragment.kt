/*
 * Shows the voucher purchase history for the merchant and service type passed in the navigation
 * arguments. onCreate asks the view model for the transactions. onCreateView inflates the binding
 * and creates the list adapter from whatever data the state already holds. onActivityCreated then
 * observes the state, so the progress view, the adapter contents, the empty-state views and any
 * error sheet follow each status. Tapping a receipt navigates to the summary screen with the
 * chosen transaction and its merchant. The binding exists only while the view does, so every view
 * access goes through it null-safely.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIVoucherTransaction
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.ui.DefaultBottomSheet
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.changeStatusBarColor
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.navigateSafe
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.show
import foundation.merci.external.util.view.error.ErrorMessage
import kit.merci.marketplace.R
import kit.merci.marketplace.databinding.MciFragmentMarketPlaceTransactionsBinding
import kit.merci.marketplace.screens.vouchers.VoucherTransactionsAdapter
import kit.merci.marketplace.viewmodels.MarketPlaceTransactionsViewModel
import kit.merci.marketplace.viewmodels.ViewModelFactory

public class MarketPlaceTransactionsFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    private var binding: MciFragmentMarketPlaceTransactionsBinding? = null

    private val args: MarketPlaceTransactionsFragmentArgs by navArgs()

    private val viewModel: MarketPlaceTransactionsViewModel by viewModels {
        ViewModelFactory(requireActivity().application)
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { activity ->
            activity.changeStatusBarColor(Color.WHITE, true, false)
        }
        // Runs once per fragment instance rather than once per view, so a view recreated from the
        // back stack does not request the data again.
        viewModel.requestTransactions(args.merchant, args.serviceType)
    }

    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing here relies on onCreateView having already set the binding and the adapter
        // that the observer updates.
        observeData()
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MciFragmentMarketPlaceTransactionsBinding.inflate(inflater, container, false).also {
            // Assigned before configUI runs, because configUI works only through binding?.apply
            // and would configure nothing while the binding is null.
            binding = it
            configUI()
        }.root
    }

    override
    fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private
    fun configUI() {
        binding?.apply {
            requireActivity().setupToolbar(
                root.findViewById(R.id.appToolbar),
                ToolbarOptions()
                    .withTitleId(R.string.purchase_history)
                    .withBackDrawableId(R.drawable.ic_mci_close),
            )

            // With no merchant argument, or a merchant without a name, an empty name is passed to
            // the format string.
            noTransactionsTextView2.text = getString(R.string.no_purchases_2, args.merchant?.name?:"")

            // If the state has no data yet, the adapter starts with an empty list and is filled
            // later by the SUCCESS branch of observeData.
            val list = viewModel.transactionsState.value?.data ?: listOf()
            recyclerView.adapter = VoucherTransactionsAdapter(list, delegate = object : VoucherTransactionsAdapter.Delegate {
                override fun showReceipt(transaction: MCIVoucherTransaction) {
                    showSummary(transaction)
                }

                override fun getMerchant(transaction: MCIVoucherTransaction?): MCIMerchant? {
                    // A null transaction returns null without calling the view model.
                    transaction ?: return null
                    return viewModel.getMerchantOfTransaction(args.merchant, transaction)
                }
            })

            recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        }
    }

    private
    fun observeData() {
        // Bound to the view's lifecycle, so updates stop after onDestroyView.
        viewModel.transactionsState.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                ViewState.Status.LOADING -> binding?.progressView?.show()

                ViewState.Status.SUCCESS -> {
                    binding?.progressView?.hide()

                    // The safe cast means nothing is reloaded if the adapter is missing or of
                    // another type.
                    val adapter = binding?.recyclerView?.adapter as? VoucherTransactionsAdapter
                    adapter?.reload(state.data ?: listOf())

                    // For example, a success with an empty list reloads the adapter with no rows
                    // and shows all three empty-state views. This branch never hides them again.
                    if (state.data.isNullOrEmpty()) {
                        binding?.noTransactionsImageView?.makeVisible()
                        binding?.noTransactionsTextView?.makeVisible()
                        binding?.noTransactionsTextView2?.makeVisible()
                    }
                }

                ViewState.Status.ERROR -> {
                    binding?.progressView?.hide()

                    // An ERROR state without an error object only hides the progress view and
                    // shows no sheet.
                    val error = state.error ?: return@observe
                    val errorMessage = ErrorMessage.buildErrorMessage(requireContext(), error)
                    // The builder may return null, in which case no sheet is shown.
                    DefaultBottomSheet.Builder(requireContext())
                        .withErrorMessage(errorMessage)
                        .build()
                        ?.show(parentFragmentManager, "DEFAULT_BOTTOM_SHEET")
                }

                else -> {}
            }
        }
    }

    private
    fun showSummary(transaction: MCIVoucherTransaction) {
        // Without a merchant in the arguments, look it up in the cached home data
        val merchant = args.merchant ?: FoundationSyncManager.cacheData.value?.getMerchant(transaction.merchantId)

        // The summary arguments are the resolved merchant, which can still be null if the cache
        // has no match, the tapped transaction, and false.
        findNavController().navigateSafe(R.id.action_marketPlaceTransactions_to_summary,
            MarketPlaceTransactionSummaryFragmentArgs(merchant, transaction, false).toBundle(),)
    }
}
