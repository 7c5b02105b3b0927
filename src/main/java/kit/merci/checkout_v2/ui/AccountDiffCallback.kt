/*
 * Tells the accounts list's DiffUtil that two MCICustomerAccount entries are the same account when
 * their ids match, and that a card needs redrawing only when its available limit, external limits
 * or status change.
 */
package kit.merci.checkout_v2.ui

import androidx.recyclerview.widget.DiffUtil

import foundation.merci.external.data.model.MCICustomerAccount

object AccountDiffCallback: DiffUtil.ItemCallback<MCICustomerAccount>() {
    override fun areItemsTheSame(oldItem: MCICustomerAccount, newItem: MCICustomerAccount): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MCICustomerAccount, newItem: MCICustomerAccount): Boolean =
        oldItem.balance?.availableLimit == newItem.balance?.availableLimit &&
            oldItem.externalLimits == newItem.externalLimits &&
            oldItem.status == newItem.status
}
