/*
 * Feeds the checkout strategy's account list into a RecyclerView of AccountViewHolder cards and
 * turns taps into selection changes. reload submits strategy.accounts, which ListAdapter diffs
 * with AccountDiffCallback. A tap asks the strategy whether the account is selectable, reports it
 * to the delegate, then sends SELECTED payload updates so the affected cards redraw only their
 * checkbox. The delegate owns the current selection, and both bind paths compare ids against it.
 */
package kit.merci.checkout_v2.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.util.Payload
import foundation.merci.external.util.exts.validIndex

import kit.merci.checkout_v2.databinding.MciCellCheckoutAccountV2Binding
import kit.merci.checkout_v2.strategy.CheckoutStrategy

class CheckoutAccountsAdapter(
    private val strategy: CheckoutStrategy,
    private val delegate: Delegate,
    private val screenWidth: Int,
    private val horizontalSpace: Int
) : ListAdapter<MCICustomerAccount, AccountViewHolder>(AccountDiffCallback) {

    /**
     * Holds the selected account outside the adapter; onAccountSelected is expected to update
     * selectedAccount, which the rebinds read right after the call.
     */
    interface Delegate {
        val selectedAccount: MCICustomerAccount?
        fun onAccountSelected(account: MCICustomerAccount)
    }

    fun reload() {
        submitList(strategy.accounts)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = MciCellCheckoutAccountV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = AccountViewHolder(binding, screenWidth, horizontalSpace)

        binding.root.setOnClickListener {
            // bindingAdapterPosition is -1 when the holder is detached or pending an update, so
            // such taps, and positions past the list end, are ignored.
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) return@setOnClickListener
            val account = getItem(holder.bindingAdapterPosition)
            if (!strategy.accountIsSelectable(account)) return@setOnClickListener

            // The previous selection must be read before onAccountSelected replaces it, or its
            // card would keep the old check.
            val oldSelectedAccount = delegate.selectedAccount
            delegate.onAccountSelected(account)

            // refresh the clicked item, its neighbours and the previously selected item
            val indexesToUpdate = mutableSetOf(holder.bindingAdapterPosition)
            if (holder.bindingAdapterPosition > 0)
                indexesToUpdate += holder.bindingAdapterPosition - 1
            if (holder.bindingAdapterPosition < itemCount - 1)
                indexesToUpdate += holder.bindingAdapterPosition + 1
            // Example: tapping index 2 of five items, with the old selection at index 1, gives the
            // set {2, 1, 3}; the set keeps duplicates out, so index 1 is refreshed once.
            val oldSelectedIndex = this.currentList.indexOfFirst { it.id == oldSelectedAccount?.id }

            // The old index is added only when validIndex() returns it non-null.
            oldSelectedIndex.validIndex()?.let {
                indexesToUpdate += it
            }
            indexesToUpdate.forEach {
                notifyItemChanged(it, Payload.SELECTED)
            }
        }

        return holder
    }

    override fun onBindViewHolder(viewHolder: AccountViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is inspected. SELECTED redraws just the checkbox; any other or
        // empty payload goes to super, which falls through to the full two-argument bind.
        when (payloads.firstOrNull()) {
            Payload.SELECTED -> {
                val account = getItem(position)
                val isSelectEnabled = strategy.accountIsSelectable(account)
                val isSelectedAccount = account.id == delegate.selectedAccount?.id

                viewHolder.bindCheckbox(isSelectEnabled, isSelectedAccount)
            }
            else -> {
                super.onBindViewHolder(viewHolder, position, payloads)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: AccountViewHolder, position: Int) {
        // Positions at or past itemCount are skipped so getItem is never called out of range.
        if (position >= itemCount) return

        val account = getItem(position)
        val formattedAvailableLimit = strategy.getFormattedAvailableLimit(account, viewHolder.itemView.context.resources)
        val isSelectEnabled = strategy.accountIsSelectable(account)
        val isSelectedAccount = account.id == delegate.selectedAccount?.id

        viewHolder.bind(account, formattedAvailableLimit, isSelectEnabled, isSelectedAccount)
    }
}
