/*
 * Fills one establishment cell with its name and short address, a divider line and the distance as
 * auxiliary text. A null address gives a null short address.
 */
package kit.merci.withdraw.ui.viewholder

import androidx.recyclerview.widget.RecyclerView

import foundation.merci.external.data.model.MCIEstablishment

import kit.merci.withdraw.databinding.MciCellEstablishmentBinding

internal class EstablishmentViewHolder(private val binding: MciCellEstablishmentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(establishment: MCIEstablishment, distance: String?, showLine: Boolean) {
        binding.component.setText(establishment.name, establishment.address?.shortAddress)
        binding.component.setLineVisibility(showLine)
        binding.component.setAuxiliaryText(distance)
    }
}
