/*
 * Supplies the tutorial's illustration pages to the RecyclerView, one item per drawable in images.
 * Each item inflates the item layout and shows its drawable. Positions line up with the activity's
 * title and description lists.
 */
package kit.merci.offline.payment.ui.tutorial.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import kit.merci.offline.payment.R
import kit.merci.offline.payment.databinding.MciItemOfflinePaymentTutorialBinding

internal class OfflinePaymentTutorialAdapter : RecyclerView.Adapter<OfflinePaymentTutorialAdapter.ViewHolder>() {

  inner class ViewHolder(private val binding: MciItemOfflinePaymentTutorialBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(@DrawableRes imageRes: Int) {
      binding.imageView.setImageResource(imageRes)
    }
  }

  /**
   * The order matters because position 0..2 is paired with the activity's text for the same index.
   */
  private val images: List<Int> = listOf(
    R.drawable.illustration_pay_1,
    R.drawable.illustration_pay_2,
    R.drawable.illustration_pay_3
  )

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = MciItemOfflinePaymentTutorialBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
    // The position stays below images.size because getItemCount returns that size.
    viewHolder.bind(images[position])
  }

  override fun getItemCount(): Int {
    return images.size
  }
}
