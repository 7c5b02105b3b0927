/*
 * Shows the categories from the cached home data as a three-column grid and routes a tapped
 * category to the next screen. The category list is read once from FoundationSyncManager.cacheData
 * during setup. A selection is stored in ProfileRepository.selectedCategory, which is shared state
 * that the merchant list reads in its default Category mode. The category must be stored before
 * the next activity starts.
 */
package kit.merci.marketplace.screens.categories

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import foundation.merci.external.data.local.ProfileRepository
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.data.model.MCIMerchantCategory
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.util.view.EqualSpaceGridDecoration
import kit.merci.marketplace.R
import kit.merci.marketplace.databinding.MciActivityCategoriesListBinding
import org.jetbrains.anko.dip

class CategoriesListActivity : AppCompatActivity(), CategoriesListAdapter.Delegate {
    private lateinit var binding: MciActivityCategoriesListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MciActivityCategoriesListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configUI()
    }

    fun configUI(){
        val toolbar = binding.root.findViewById<Toolbar>(R.id.appToolbar)
        binding.root.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.categories)
        toolbar.setNavigationIcon(R.drawable.ic_mci_back)
        toolbar.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        // If the cached value is not an MCICustomerHome or has no categories, the grid is empty.
        // The list is taken once here, so later cache changes do not reach the adapter.
        binding.recyclerView.adapter = CategoriesListAdapter((FoundationSyncManager.cacheData.value as? MCICustomerHome)?.categories ?: listOf(), this)
        // Both spacing values are converted from dp to pixels for the screen density. The first
        // argument must match the three columns of the layout manager.
        binding.recyclerView.addItemDecoration(EqualSpaceGridDecoration(3, dip(88),dip(24)))
    }

    override fun categorySelected(category: MCIMerchantCategory) {
        ProfileRepository.selectedCategory = category
        // A null subcategory list, or a size of 0 or of 2 or more, falls through to the
        // subcategories screen. For example, 3 subcategories opens MerchantSubcategoriesActivity.
        if (ProfileRepository.selectedCategory?.subcategories?.size == 1) {
            // No "listType" extra is passed, so MerchantListActivity keeps its default Category
            // mode and lists the category stored just above.
            startActivity(Intent(this, MerchantListActivity::class.java))
            return
        }
        startActivity(Intent(this, MerchantSubcategoriesActivity::class.java))
    }

}
