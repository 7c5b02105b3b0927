/*
 * Shows a fixed list of establishments as rows with name, short address and distance, and reports
 * row taps through a replaceable callback. Each view holder keeps one inflated binding. On bind,
 * the adapter passes the item together with whether it is the last row, and the holder uses that
 * flag for the divider.
 */
package kit.merci.offline.payment.ui.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.data.model.MCIEstablishment
import foundation.merci.external.util.exts.makeVisibleOrInvisible
import kit.merci.offline.payment.databinding.MciItemEstablishmentBinding

internal class EstablishmentsAdapter(
    private val establishments: List<MCIEstablishment> = emptyList()
) : RecyclerView.Adapter<EstablishmentsAdapter.EstablishmentViewHolder>() {

    /**
     * Read when a row is tapped, not when it is bound, so assigning it after the list is shown
     * still takes effect. It does nothing by default.
     */
    var onItemClick: (establishment: MCIEstablishment) -> Unit = {}

    override fun getItemCount() = establishments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EstablishmentViewHolder =
        EstablishmentViewHolder(
            MciItemEstablishmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    /**
     * The divider shows on every row except the last: with 3 items, positions 0 and 1 get a
     * divider and position 2 does not.
     */
    override fun onBindViewHolder(vh: EstablishmentViewHolder, position: Int) =
        vh.populate(establishments[position], position < itemCount - 1)

    inner class EstablishmentViewHolder(private val binding: MciItemEstablishmentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun populate(establishment: MCIEstablishment, showDivider: Boolean) {
            binding.run {
                nameTextView.text = establishment.name
                // A missing address leaves the address text empty.
                addressTextView.text = establishment.address?.shortAddress
                distanceTextView.text = establishment.location.distance
                itemView.setOnClickListener {
                    onItemClick(establishment)
                }
                lineView.makeVisibleOrInvisible { showDivider }
            }
        }
    }

}
