/*
 * Shows a vertical merchant list whose source and title depend on the "listType" intent extra;
 * without the extra it uses Category mode. configUI stores the chosen list in viewModel.merchants
 * and shows an empty-state view when the list is missing or empty. Taps go to
 * viewModel.selectMerchant. observeData passes every BaseNavigation value from anyDataActivity to
 * SDKNavigationHandler, so navigation requests reach this screen through that stream. Both methods
 * run after setContentView, because they use the binding.
 */
package kit.merci.marketplace.screens.categories

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import foundation.merci.external.data.local.ProfileRepository
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.navigation.BaseNavigation
import foundation.merci.external.sync.FoundationSyncManager
import kit.merci.marketplace.R
import kit.merci.marketplace.databinding.MciActivityMerchantListBinding
import kit.merci.marketplace.navigation.SDKNavigationHandler
import kit.merci.marketplace.viewmodels.MerchantViewModel
import kit.merci.marketplace.viewmodels.ViewModelFactory

class MerchantListActivity : AppCompatActivity(), MerchantListAdapter.Delegate {
    private lateinit var binding: MciActivityMerchantListBinding
    /**
     * The view model is created lazily through ViewModelFactory with the application. It is kept
     * across configuration changes.
     */
    private val viewModel: MerchantViewModel by viewModels { ViewModelFactory(application) }
    /**
     * Stays Category when the intent carries no "listType" extra.
     */
    private var showType: MerchantListType = MerchantListType.Category

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MciActivityMerchantListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (intent.getSerializableExtra("listType"))?.let {
            showType = it as MerchantListType
        }
        configUI()
        observeData()
    }

    private fun configUI(){
        val toolbar = findViewById<Toolbar>(R.id.appToolbar)
        val title = binding.root.findViewById<TextView>(R.id.toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_mci_back)
        toolbar.setNavigationOnClickListener { finish() }
        // Category and SubCategory read the selections that earlier screens stored in
        // ProfileRepository. Popular and Favorites read the cached home data, and they get null
        // when that cache is not an MCICustomerHome.
        when(showType) {
            MerchantListType.Category -> {
                viewModel.merchants = viewModel.getMerchantsOfSelectedCategory()
                title.text = ProfileRepository.selectedCategory?.name
            }
            MerchantListType.Popular -> {
                viewModel.merchants = (FoundationSyncManager.cacheData.value as? MCICustomerHome)?.getPopularMerchants()
                title.text = getString(R.string.mciMarketPlacePopularSessionText)
            }
            MerchantListType.Favorites -> {
                viewModel.merchants = (FoundationSyncManager.cacheData.value as? MCICustomerHome)?.getFavoriteMerchants()
                title.text = getString(R.string.favorites)
            }
            MerchantListType.SubCategory -> {
                viewModel.merchants = viewModel.getMerchantsOfSubcategory(ProfileRepository.selectedSubCategory)
                title.text = ProfileRepository.selectedSubCategory?.name
            }
        }
        // The list is read back from the view model after it is set, so all four modes share
        // the same handling below.
        val merchants = viewModel.merchants
        // Null and empty lists are handled alike. The early return leaves the RecyclerView with no
        // layout manager and no adapter.
        if (merchants.isNullOrEmpty()) {
            binding.noMerchantsContainer.visibility = View.VISIBLE
            return
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // showType is passed along so that each cell can be bound according to the current mode.
        binding.recyclerView.adapter = MerchantListAdapter(merchants, showType, this)
    }

    private fun observeData(){
        // The observer follows this activity's lifecycle. Values that are not BaseNavigation are
        // ignored.
        viewModel.anyDataActivity.observe(this@MerchantListActivity){
            if(it is BaseNavigation) {
                SDKNavigationHandler.handleNavigation(this@MerchantListActivity, it)
            }
        }
    }

    /**
     * Called by MerchantListAdapter when a row is tapped.
     */
    override fun merchantSelected(merchant: MCIMerchant) {
        viewModel.selectMerchant(merchant)
    }

}
