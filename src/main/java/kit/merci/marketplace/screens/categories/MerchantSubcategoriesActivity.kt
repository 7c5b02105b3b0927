/*
 * Shows the subcategories of the currently selected category, each as a row with its own
 * horizontal list of merchants. onCreate inflates the layout, then configUI sets the toolbar title
 * from ProfileRepository.selectedCategory, adds a back arrow that finishes the screen, and
 * attaches MerchantSubcategoriesAdapter with this activity's MerchantViewModel. The adapter posts
 * UI actions to that view model. This activity observes them to open MerchantListActivity in
 * SubCategory mode, and it forwards navigation events from anyDataActivity to
 * SDKNavigationHandler.
 */
package kit.merci.marketplace.screens.categories

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import foundation.merci.external.data.local.ProfileRepository
import foundation.merci.external.navigation.BaseNavigation
import foundation.merci.external.util.view.VerticalDecorator
import kit.merci.marketplace.R
import kit.merci.marketplace.databinding.MciActivityMerchantSubcategoriesBinding
import kit.merci.marketplace.navigation.SDKNavigationHandler
import kit.merci.marketplace.utils.UIAction
import kit.merci.marketplace.viewmodels.MerchantViewModel
import kit.merci.marketplace.viewmodels.ViewModelFactory
import org.jetbrains.anko.dip

class MerchantSubcategoriesActivity : AppCompatActivity() {
  private lateinit var binding: MciActivityMerchantSubcategoriesBinding

  /**
   * The view model is scoped to this activity, so the outer adapter and every nested
   * MerchantAdapter share the same instance.
   */
  private val viewModel: MerchantViewModel by viewModels { ViewModelFactory(application) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = MciActivityMerchantSubcategoriesBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // configUI must run after setContentView because it looks up the toolbar views inside the
    // inflated root.
    configUI()
    observeData()
  }

  fun configUI() {
    binding.root.findViewById<TextView>(R.id.toolbar_title).text = ProfileRepository.selectedCategory?.name
    binding.root.findViewById<Toolbar>(R.id.appToolbar).setNavigationIcon(R.drawable.ic_mci_back)
    binding.root.findViewById<Toolbar>(R.id.appToolbar).setNavigationOnClickListener {
      finish()
    }

    // recyclerview
    binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    binding.recyclerView.adapter = MerchantSubcategoriesAdapter(this, viewModel)
    binding.recyclerView.addItemDecoration(
      VerticalDecorator(null, 0, 0, 0, 0, dip(17))
    )

    // The observer is tied to this activity's lifecycle, and every UIAction other than
    // StartMerchantListActivity is ignored.
    viewModel.uiActionData.observe(this) { action ->
      when (action) {
        is UIAction.StartMerchantListActivity -> {
          val intent = Intent(this, MerchantListActivity::class.java)
          // Only the mode travels in the intent. The chosen subcategory is passed through
          // ProfileRepository.selectedSubCategory, which the adapter sets before posting this
          // action.
          intent.putExtra("listType", MerchantListType.SubCategory)
          startActivity(intent)
        }
        else -> {}
      }
    }
  }

  private fun observeData() {
    viewModel.anyDataActivity.observe(this) {
      // Only BaseNavigation values are handled; anything else posted to anyDataActivity is
      // dropped.
      if (it is BaseNavigation) {
        SDKNavigationHandler.handleNavigation(this, it)
      }
    }
  }
}
