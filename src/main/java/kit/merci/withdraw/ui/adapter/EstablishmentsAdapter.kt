/*
 * Shows establishments in a RecyclerView, one inflated cell per row, and asks a Delegate for each
 * row's distance text and click handling. The list is replaced only through reload, which diffs
 * the old list against the new one so that only changed rows update.
 */
package kit.merci.withdraw.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import foundation.merci.external.data.model.MCIEstablishment
import foundation.merci.external.util.exts.setOnClickWithThrottle

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kit.merci.withdraw.databinding.MciCellEstablishmentBinding
import kit.merci.withdraw.ui.viewholder.EstablishmentViewHolder

internal class EstablishmentsAdapter(
    private var establishments: List<MCIEstablishment>,
    private val delegate: Delegate,
    private val disposables: CompositeDisposable
) : RecyclerView.Adapter<EstablishmentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EstablishmentViewHolder {
        val binding = MciCellEstablishmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val vh = EstablishmentViewHolder(binding)
        // The handler reads the holder's position when the click happens, because a holder is
        // reused for different rows. NO_POSITION means the row was removed or is waiting for
        // layout, so the click is dropped.
        vh.itemView.setOnClickWithThrottle(disposables) {
            val position = vh.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                delegate.onEstablishmentClick(establishments[position])
            }
        }
        return vh
    }

    override fun getItemCount(): Int = establishments.size

    override fun onBindViewHolder(vh: EstablishmentViewHolder, position: Int) {
        val establishment = establishments[position]
        // The divider line is hidden only on the last row: with 3 items, position 2 equals
        // itemCount - 1 and gets false.
        vh.bind(establishment, delegate.distanceTo(establishment), position != itemCount - 1)
    }

    fun reload(establishments: List<MCIEstablishment>) {
        // The diff is computed against the old list before the swap and dispatched after it, so
        // rebinding triggered by the notifications reads the new list.
        val diff = DiffUtil.calculateDiff(DiffCallback(this.establishments, establishments))
        this.establishments = establishments
        diff.dispatchUpdatesTo(this)
    }

    interface Delegate {
        fun distanceTo(establishment: MCIEstablishment): String

        fun onEstablishmentClick(establishment: MCIEstablishment)
    }

    private class DiffCallback(
        private val oldList: List<MCIEstablishment>,
        private val newList: List<MCIEstablishment>
    ) : DiffUtil.Callback() {

        /**
         * Rows match by id, and a matched row is rebound only when == (equals) reports a change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].id == newList[newItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size
    }
}
