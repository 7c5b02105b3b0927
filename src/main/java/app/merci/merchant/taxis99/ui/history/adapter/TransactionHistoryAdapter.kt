/*
 * Shows a list of transactions as RecyclerView rows, each with a fixed merchant label, the
 * creation date and the amount, and passes row taps to TransactionHistoryCallback. The owner
 * assigns `transactions`, which redraws every row, and `onBindViewHolder` then fills each recycled
 * ViewHolder from the item at its position.
 */
package app.merci.merchant.taxis99.ui.history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.merci.merchant.taxis99.R
import app.merci.merchant.taxis99.data.model.Transaction
import app.merci.merchant.taxis99.databinding.MciItemTransactionHistoryBinding
import foundation.merci.external.util.exts.FORMAT_BRL
import foundation.merci.external.util.exts.formatCurrency
import foundation.merci.external.util.exts.formatDate

class TransactionHistoryAdapter(private val callback: TransactionHistoryCallback) :
    RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder>() {

    /**
     * Each assignment replaces the whole list and redraws every row, since no per-item diff is
     * computed.
     */
    var transactions: List<Transaction> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MciItemTransactionHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.populate(transactions[position])
    }

    override fun getItemCount(): Int = transactions.size

    inner class ViewHolder(private val binding: MciItemTransactionHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun populate(transaction: Transaction) = with(binding) {
            merchantTextView.setText(R.string.taxis_99)
            // A null `createdAtTimestamp` gives a null text, which the TextView shows as empty.
            dateTextView.text = transaction.createdAtTimestamp?.formatDate("dd/MM/yyyy")
            // An amount that is null or does not parse as a Double, such as "abc", is shown as the
            // literal "R$ 0,0" instead of going through `formatCurrency`.
            amountTextView.text = (transaction.amount?.toDoubleOrNull()?.formatCurrency(FORMAT_BRL)
                ?: "R$ 0,0")

            // The listener is set again on every bind, so a recycled row reports the transaction
            // it shows now.
            root.setOnClickListener {
                callback.onTransactionSelected(transaction)
            }
        }
    }

    interface TransactionHistoryCallback {
        fun onTransactionSelected(transaction: Transaction)
    }
}
