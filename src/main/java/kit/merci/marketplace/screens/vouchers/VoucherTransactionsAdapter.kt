/*
 * Shows a mixed, untyped list of voucher transactions and month headers in a RecyclerView. Each
 * Date entry becomes a header row showing a capitalized month name. Each MCIVoucherTransaction
 * becomes a transaction row, bound together with the merchant that the Delegate looks up for it.
 * reload diffs the old list against the new one through DiffCallback before swapping it in, so
 * only changed rows are updated. Taps on transaction rows go back to the Delegate as receipt
 * requests.
 */
package kit.merci.marketplace.screens.vouchers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIVoucherTransaction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kit.merci.marketplace.databinding.MciCellMarketPlaceTransactionBinding
import kit.merci.marketplace.databinding.MciCellMarketPlaceTransactionHeaderBinding
import kit.merci.marketplace.utils.ViewHolderType

internal class VoucherTransactionsAdapter internal constructor(private var list: List<Any>,
                                                               private val delegate: VoucherTransactionsAdapter.Delegate)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /*** initialization ***/

    private val transactionDateFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())
    private val headerDateFormat = SimpleDateFormat("MMMM", Locale.getDefault())

    /*** protocols ***/

    interface Delegate {

        fun showReceipt(transaction: MCIVoucherTransaction)
        fun getMerchant(transaction: MCIVoucherTransaction?): MCIMerchant?
    }

    /*** public ***/

    fun reload(list: List<Any>) {
        // The diff is computed before the field is reassigned, because DiffCallback needs the old
        // list. Updates are dispatched after the swap, so the rebinds they trigger read the new
        // list.
        val diff = DiffUtil.calculateDiff(DiffCallback(this.list, list))
        this.list = list
        diff.dispatchUpdatesTo(this)
    }

    /*** overrides ***/

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == ViewHolderType.Header().ordinal) {
            val binding = MciCellMarketPlaceTransactionHeaderBinding.inflate(inflater, parent, false)
            return MarketPlaceWalletTransactionHeaderViewHolder(binding)
        }

        val binding = MciCellMarketPlaceTransactionBinding.inflate(inflater, parent, false)
        val holder = MarketPlaceWalletTransactionViewHolder(binding)

        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at creation, because the
            // holder is recycled across positions. getOrNull covers NO_POSITION (-1) and stale
            // indexes, and non-transaction items are ignored.
            val transaction = list.getOrNull(holder.bindingAdapterPosition) as? MCIVoucherTransaction ?: return@setOnClickListener

            delegate.showReceipt(transaction)
        }

        return holder
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        if (vh is MarketPlaceWalletTransactionViewHolder) {
            // If this position does not hold a transaction, null is passed both to getMerchant and
            // to bind.
            val transaction = list[position] as? MCIVoucherTransaction

            vh.bind(transaction, delegate.getMerchant(transaction), transactionDateFormat)

        } else if (vh is MarketPlaceWalletTransactionHeaderViewHolder) {
            // Header rows whose item is not a Date are left unbound.
            val date = list[position] as? Date ?: return
            val dateString = headerDateFormat.format(date)

            vh.bind(dateString.capitalize())
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only Date items are headers, and any other type falls through to the transaction layout,
        // which matches the fallback branch in onCreateViewHolder.
        return if (list[position] is Date)
            ViewHolderType.Header().ordinal
        else
            ViewHolderType.Transaction().ordinal
    }

    internal class DiffCallback(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return when {
                // Transactions are matched by id alone, so an item at the same position with a new
                // id counts as a removal plus an insertion. A transaction never matches a Date.
                oldItem is MCIVoucherTransaction -> oldItem.id == (newItem as? MCIVoucherTransaction)?.id
                // Two headers are the same item only when their Date values are equal.
                oldItem is Date -> oldItem == (newItem as? Date)
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return when {
                // Contents are judged by equality, so a transaction whose other fields change
                // under the same id is rebound.
                oldItem is MCIVoucherTransaction -> newItem is MCIVoucherTransaction && oldItem == newItem
                oldItem is Date -> oldItem == (newItem as? Date)
                else -> false
            }
        }
    }
}
