/*
 * Fills one transaction row for the marketplace wallet screens. It has two bind overloads: one for
 * a voucher transaction paired with a separately supplied merchant, and one for a wallet
 * transaction that carries its own merchant. The caller passes the date format so that every row
 * is formatted the same way. Each bind sets every text field, so a recycled holder does not keep
 * values from an earlier row.
 */
package kit.merci.marketplace.screens.vouchers

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import foundation.merci.external.checkout.CheckoutModule
import foundation.merci.external.data.model.MCICustomerTransaction
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIVoucherTransaction
import foundation.merci.external.util.CommonUtils
import foundation.merci.external.util.PhoneNumberFormat
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.makeVisible
import kit.merci.marketplace.R
import kit.merci.marketplace.databinding.MciCellMarketPlaceTransactionBinding
import java.text.SimpleDateFormat

class MarketPlaceWalletTransactionViewHolder(
    private val binding: MciCellMarketPlaceTransactionBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        transaction: MCIVoucherTransaction?,
        merchant: MCIMerchant?,
        dateFormat: SimpleDateFormat
    ) {
        binding.dateView.text = transaction?.createdAt?.let(dateFormat::format)
        binding.amountView.text = transaction?.amountText()
        // Without a merchant, the icon view is hidden rather than loaded.
        if (merchant == null) {
            binding.iconView.makeInvisible()
        } else {
            binding.iconView.makeVisible()
            Glide.with(binding.iconView)
                .load(merchant.getIconURL())
                .apply(RequestOptions().circleCrop())
                .into(binding.iconView)
        }
        // voucher/recharge
        when (transaction?.checkoutMode()) {
            CheckoutModule.VOUCHER,
            CheckoutModule.TV_RECHARGE -> {
                binding.productNameView.text = merchant?.name
            }
            // This branch is reached only when the transaction is non-null, because its mode
            // matched a constant. The label becomes the recharge text, a bullet, and the number
            // formatted with spaces.
            CheckoutModule.PHONE_RECHARGE -> {
                val phoneNumber = CommonUtils.formatPhoneNumber(transaction.phoneNumber, PhoneNumberFormat.WITH_SPACES)
                binding.productNameView.text = "${binding.root.context?.getString(R.string.recharge)} • $phoneNumber"
            }
            else -> binding.productNameView.text = null
        }
    }

    fun bind(walletTransaction: MCICustomerTransaction?, dateFormat: SimpleDateFormat) {
        binding.amountView.text = walletTransaction?.amountText()
        binding.productNameView.text = walletTransaction?.merchant?.name
        binding.dateView.text = walletTransaction?.date?.let(dateFormat::format)
        // The placeholder stays in the icon view while the merchant icon loads.
        Glide.with(binding.iconView)
            .load(walletTransaction?.merchant?.icon)
            .placeholder(R.drawable.ic_thumbnail_placeholder_round)
            .into(binding.iconView)
    }

}
