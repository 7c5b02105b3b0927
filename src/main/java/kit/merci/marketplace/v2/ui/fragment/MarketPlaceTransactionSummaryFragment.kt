/*
 * Shows the result of a marketplace purchase, using the transaction and merchant passed as
 * navigation arguments. onCreateView inflates the binding, then configUI wires the receipt and
 * stores buttons and draws the toolbar, merchant images, service-specific box and serial number in
 * turn. Voucher-like services show a copyable PIN and a use button that opens a URL; cellphone
 * recharges show the formatted phone number. The toolbar menu shares a summary text or opens help
 * and terms pages in a web fragment. Each drawing step reads the binding through a null check, and
 * onDestroyView clears both the binding and the pending delayed UI resets.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import foundation.merci.external.data.model.MCIMerchantActionType
import foundation.merci.external.data.model.MCIMerchantServiceType
import foundation.merci.external.data.model.MCIVoucherTransaction
import foundation.merci.external.ui.DefaultBottomSheet
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.CommonUtils
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.PhoneNumberFormat
import foundation.merci.external.util.exts.changeStatusBarColor
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.formatBRL
import foundation.merci.external.util.exts.mainThread
import foundation.merci.external.util.exts.navigateSafe
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.makeVisibleOrGone
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.getD
import foundation.merci.external.util.view.error.ErrorMessage

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import kit.merci.marketplace.R
import kit.merci.marketplace.databinding.MciFragmentMarketPlaceTransactionSummaryBinding
import kit.merci.marketplace.screens.vouchers.MerchantStoresActivity
import kit.merci.marketplace.utils.Extras

import org.jetbrains.anko.share

class MarketPlaceTransactionSummaryFragment : Fragment() {
    private val args: MarketPlaceTransactionSummaryFragmentArgs by navArgs()
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that may run after the view is
     * gone reaches it only through a null check.
     */
    private var binding: MciFragmentMarketPlaceTransactionSummaryBinding? = null
    /**
     * Holds the delayed copy-button reset subscriptions; clearing it with the view cancels resets
     * that have not fired yet.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.changeStatusBarColor(Color.WHITE, true, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MciFragmentMarketPlaceTransactionSummaryBinding.inflate(inflater, container, false)

        // Must run after the binding is assigned, because every drawing step inside reads the
        // binding through ?.let and would do nothing before inflation.
        configUI()

        // The assertion holds because the binding was assigned two statements earlier.
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        // clear() rather than dispose() leaves the composite usable when the view is recreated for
        // the same fragment instance.
        disposables.clear()

        super.onDestroyView()
    }

    private fun configUI() {
        // TOP BOX
        binding?.descTextView?.text = getString(R.string.mci_recharge_with_value, args.transaction.amount.formatBRL())

        // SEE MY PURCHASE
        binding?.receiptButton?.setOnClickListener {
            // The whole transaction goes to the receipt destination as its argument.
            val directions = MarketPlaceTransactionSummaryFragmentDirections
                .actionMarketPlaceTransactionSummaryToReceiptFragment(args.transaction)
            findNavController().navigateSafe(directions)
        }

        // VIEW LOCATIONS BUTTON
        binding?.storesButton?.setOnClickListener {
            // With no merchant argument the click returns without doing anything.
            MerchantStoresActivity.start(requireActivity(), args.merchant ?: return@setOnClickListener)
        }

        setupToolbar()
        drawMerchantUI()
        drawBoxUI()
        buildSerialNumber()
    }

    private fun setupToolbar() {
        // If no toolbar with this id exists in the layout, neither the menu nor the toolbar
        // options are set up.
        binding?.root?.findViewById<Toolbar>(R.id.appToolbar)?.let { toolbar ->
            toolbar.inflateMenu(R.menu.mci_menu_purchase_finished)

            // Show help only if merchant has the help URL set.
            toolbar.menu.findItem(R.id.optionHelp).isVisible = !args.merchant?.urls?.tutorial.isNullOrBlank()
            // Terms follows the same rule as help: the item is hidden when its URL is null or
            // blank.
            toolbar.menu.findItem(R.id.optionTerms).isVisible = !args.merchant?.urls?.terms.isNullOrBlank()

            // On share options click from toolbar
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.optionShare -> {
                        // Passing false copies the PIN without changing the copy button's label,
                        // then the share sheet opens with the summary text.
                        copyPinToClipboard(false)
                        activity?.share(getShareText())
                    }
                    R.id.optionHelp -> openUrl(args.merchant?.urls?.tutorial, R.string.how_to)
                    R.id.optionTerms -> openUrl(args.merchant?.urls?.terms, R.string.terms_of_use)
                }

                // Returns true for every item id, unhandled ones included, so the click is always
                // reported as consumed.
                return@setOnMenuItemClickListener true
            }

            val toolbarOptions = ToolbarOptions()
                    .withTitleId(R.string.your_buy)
                    .let { if (args.isModal) it.withBackDrawableId(R.drawable.ic_mci_close) else it }

            requireActivity().setupToolbar(toolbar, toolbarOptions)
        }
    }

    private fun drawMerchantUI() {
        val merchant = args.merchant
        val actionButtonText = merchant?.action?.title

        binding?.let { binding ->

            // ICONS
            Glide.with(binding.iconImageView)
                    .load(merchant?.urls?.icon)
                    .apply(RequestOptions().circleCrop())
                    .into(binding.iconImageView)

            Glide.with(binding.bannerImageView)
                    .load(merchant?.urls?.banner)
                    .into(binding.bannerImageView)

            // ACTION BUTTON
            when {
                // With a null or blank action title the button is hidden; its click handler is
                // attached separately in drawBoxUI.
                actionButtonText.isNullOrBlank() -> binding.useVoucherButton.makeInvisible()
                else -> binding.useVoucherButton.text = actionButtonText
            }

            // STORES BUTTON
            binding.storesButton.makeVisibleOrGone { merchant?.participatingStores ?: false }
        }
    }

    private fun drawBoxUI() {
        binding?.let { binding ->
            when (args.merchant?.serviceType) {
                // These three service types share the PIN UI, and only here does the use button
                // get a click listener, so for other types it has no action.
                MCIMerchantServiceType.VOUCHER,
                MCIMerchantServiceType.UBER,
                MCIMerchantServiceType.TV_RECHARGE -> {
                    binding.pinContainer.makeVisible()
                    binding.codeTextView.text = args.transaction.code()

                    // Copy button implementation
                    binding.copyButton.setOnClickListener { copyPinToClipboard(true) }

                    // Use voucher button implementation
                    binding.useVoucherButton.setOnClickListener { useVoucher() }
                }
                // The recharged number is shown with parentheses formatting; no PIN or copy button
                // is shown for this type.
                MCIMerchantServiceType.CELLPHONE_RECHARGE -> {
                    binding.phoneNumberContainer.makeVisible()
                    binding.codeTextView2.text = CommonUtils.formatPhoneNumber(args.transaction.phoneNumber, PhoneNumberFormat.WITH_PARENTHESIS)
                }
                else -> {}
            }
        }
    }

    /**
     * Copies the purchase PIN to Clipboard and updates button UI to inform the user that the content has been copied.
     */
    private fun copyPinToClipboard(updateUI: Boolean) {
        // When the fragment is detached, nothing is copied and the UI is left unchanged.
        val activity = activity ?: return
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Voucher", args.transaction.code())
        clipboard.setPrimaryClip(clip)

        if (updateUI) {
            binding?.let {
                it.copyButton.setText(R.string.mci_copied)
                it.copyButton.setTextColor(ResourcesCompat.getColor(resources, R.color.mci_green_2, null))
            }

            // After 800 ms the label and color revert to the copy state; the subscription lives in
            // disposables so a destroyed view cancels it, and binding?.let covers a reset that
            // fires anyway.
            Completable.complete()
                    .mainThread()
                    .delay(800L, TimeUnit.MILLISECONDS)
                    .mainThread()
                    .subscribe({
                        binding?.let {
                            it.copyButton.setText(R.string.copy)
                            it.copyButton.setTextColor(ResourcesCompat.getColor(resources, R.color.mci_text_gray, null))
                        }
                    }, { MerciLogger.debug(e = it) })
                    .addToComposite(disposables)
        }
    }

    /**
     * Opens the generated voucher link for the user to use.
     */
    private fun useVoucher() {
        // Both the merchant and its action are required; if either is missing the method returns
        // silently.
        val merchant = args.merchant ?: return
        val actionUrl = merchant.action ?: return

        when (actionUrl.type) {
            // A dynamic action uses the URL stored on the transaction instead of the merchant's
            // template.
            MCIMerchantActionType.DYNAMIC_URL -> {
                val urlFromTransaction = args.transaction.actionUrl ?: return
                browse(urlFromTransaction)
            }

            MCIMerchantActionType.UNKNOWN -> {
                // Nothing to open for unknown actions
            }

            else -> {
                // Other action types need both the template URL and the PIN; the PIN is copied to
                // the clipboard before browsing so the user can paste it.
                val url = actionUrl.url ?: return
                val pin = args.transaction.code() ?: return

                (activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.let {
                    it.setPrimaryClip(ClipData.newPlainText("Voucher", pin))
                }

                // Replace the \(pin) placeholder in the action URL with the voucher code
                browse(url.replace("\\(pin)", pin))
            }
        }
    }

    /**
     * The Kotlin literal "\\(pin)" matches the text \(pin), so a template "redeem?code=\(pin)"
     * with PIN ABC123 becomes "redeem?code=ABC123" before it reaches here.
     */
    private fun browse(url: String) {
        // A blank URL, for example from an empty dynamic action URL, opens nothing.
        if (url.isBlank()) return

        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // Starting the intent only when an activity resolves it avoids ActivityNotFoundException;
        // otherwise the default error bottom sheet is shown.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            DefaultBottomSheet.Builder(requireContext())
                    .withErrorMessage(ErrorMessage.buildDefaultErrorMessage(requireContext()))
                    .build()?.show(parentFragmentManager, "DEFAULT_BOTTOM_SHEET")
        }
    }

    private fun buildSerialNumber() {
        //build serial number
        val serial = args.transaction.serial ?: ""
        // A null serial becomes the empty string, so the serial views stay in their layout state.
        if (serial.isNotEmpty()) {
            binding?.let { binding ->
                binding.serialConstraint.makeVisible()
                binding.serialTitleTextView.makeVisible()
                binding.serialTextView.makeVisible()
                binding.serialTextView.text = serial
            }
        }
    }

    private fun getShareText(): String {
        val merchant = args.merchant
        val transaction: MCIVoucherTransaction = args.transaction
        // A null amount falls back to 0.0, so the shared text still contains a formatted value.
        val formattedAmount = CommonUtils.formatCurrencyValue(transaction.amount?.getD() ?: 0.0)

        // Identity comparison on an enum constant gives the same result as equality.
        return if (merchant?.serviceType === MCIMerchantServiceType.CELLPHONE_RECHARGE) {
            val formattedPhoneNumber = CommonUtils.formatPhoneNumber(transaction.phoneNumber, PhoneNumberFormat.WITH_PARENTHESIS)
                    ?: return ""

            getString(R.string.mci_share_receipt_phone_recharge, formattedPhoneNumber, formattedAmount, merchant.name)
        } else {
            // Voucher-style share text requires the merchant's action URL and is empty without it.
            val action = merchant?.action?.url ?: return ""
            // The placeholder is filled from transaction.pin, an empty string when it is null,
            // while the code shown in the text comes from code().
            val url = action.replace("\\(pin)", transaction.pin ?: "")
            getString(R.string.mci_share_receipt_voucher, merchant?.name, formattedAmount, transaction.code(), url)
        }
    }

    private fun openUrl(url: String?, @StringRes title: Int) {
        // Only null is rejected here; blank URLs are kept off the screen by hiding their menu
        // items in setupToolbar.
        if (url == null) return

        // The title resource id and the URL are passed under the enum constants' names as bundle
        // keys.
        findNavController().navigate(
                R.id.action_marketPlaceTransactionSummary_to_webFragment,
                bundleOf(Extras.TITLE_RES_ID.name to title, Extras.URL.name to url)
        )
    }
}
