/*
 * Outer adapter of the subcategory screen, with one row per subcategory of the selected category.
 * The list is fetched from the view model on every count and bind, so the rows always follow its
 * current contents. Each row gets its own horizontal recycler with spacing. Each row also gets a
 * "see more" click that records the row's subcategory and asks the activity to open the merchant
 * list.
 */
package kit.merci.marketplace.screens.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.data.local.ProfileRepository
import foundation.merci.external.util.exts.setTimedClickListener
import foundation.merci.external.util.view.SpaceDecorator
import kit.merci.marketplace.databinding.MciCellSubcategoryBinding
import kit.merci.marketplace.utils.UIAction
import kit.merci.marketplace.viewmodels.MerchantViewModel
import org.jetbrains.anko.dip

internal open class MerchantSubcategoriesAdapter(private val context: Context, private val viewModel: MerchantViewModel) : RecyclerView.Adapter<MerchantSubcategoryViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchantSubcategoryViewHolder {
    val binding = MciCellSubcategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    // The nested layout manager and decoration are set once at creation rather than in bind, so
    // recycled rows do not stack extra decorations.
    binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    binding.recyclerView.addItemDecoration(
      SpaceDecorator(
        context.dip(24),
        context.dip(12)
      )
    )
    val viewHolder = MerchantSubcategoryViewHolder(binding)
    binding.seeMoreTextView.setTimedClickListener {
      // The position is read at click time, so it follows the row after recycling. A NO_POSITION
      // value of -1 makes getOrNull return null, and the click then does nothing.
      val selectedCategory = viewModel.getSubcategoriesOfSelectedCategory()?.getOrNull(viewHolder.bindingAdapterPosition)
      selectedCategory?.let {
        // The subcategory is stored before the action is posted, so it is in place when the
        // activity opens the list.
        ProfileRepository.selectedSubCategory = it
        // postValue hands the action to the main thread later, where the activity's observer
        // starts MerchantListActivity.
        viewModel.uiActionData.postValue(UIAction.StartMerchantListActivity())
      }
    }
    return viewHolder
  }

  override fun onBindViewHolder(vh: MerchantSubcategoryViewHolder, position: Int) {
    val subcategory = viewModel.getSubcategoriesOfSelectedCategory()?.getOrNull(position)
    // showDivider is false only for the last row, so four rows give false at position 3.
    subcategory?.let { vh.bind(it, position != itemCount - 1, viewModel) }
  }

  /**
   * A null subcategory list shows zero rows.
   */
  override fun getItemCount() = viewModel.getSubcategoriesOfSelectedCategory()?.size ?: 0
}
