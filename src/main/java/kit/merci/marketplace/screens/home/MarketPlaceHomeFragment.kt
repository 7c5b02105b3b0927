/*
 * Shows the marketplace home: a three-column category grid and horizontal popular and favorites
 * lists, all filled from the shared FoundationSyncManager cache. onCreate starts observing
 * syncState, onCreateView builds the adapters from the cached home, and onViewCreated applies that
 * same cache once. Later SUCCESS states reload the adapters and prefetch images through Glide,
 * while ERROR states show a bottom sheet for most error types. A category tap stores the choice in
 * ProfileRepository.selectedCategory, and showMerchantList reads it back to pick the next screen.
 */
package kit.merci.marketplace.screens.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import foundation.merci.external.ClientType
import foundation.merci.external.Foundation
import foundation.merci.external.arch.base.HomeActivity
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.local.ProfileRepository
import foundation.merci.external.data.model.MCICategoryType
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIMerchantCategory
import foundation.merci.external.data.network.exception.MerciHttpErrorType
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.navigation.BaseNavigation
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.ui.DefaultBottomSheet
import foundation.merci.external.util.exts.changeStatusBarColor
import foundation.merci.external.util.view.EqualSpaceGridDecoration
import foundation.merci.external.util.view.SpaceDecorator
import foundation.merci.external.util.view.error.ErrorMessage
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.Serializable
import kit.merci.marketplace.R
import kit.merci.marketplace.databinding.MciFragmentMarketPlaceHomeBinding
import kit.merci.marketplace.navigation.SDKNavigationHandler
import kit.merci.marketplace.screens.categories.CategoriesListActivity
import kit.merci.marketplace.screens.categories.MerchantListActivity
import kit.merci.marketplace.screens.categories.MerchantListType
import kit.merci.marketplace.screens.categories.MerchantSubcategoriesActivity
import org.jetbrains.anko.dip
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import androidx.fragment.app.Fragment

class MarketPlaceHomeFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, so every UI step goes through binding?. and
     * does nothing once the view is gone.
     */
    private var binding: MciFragmentMarketPlaceHomeBinding? = null
    /**
     * Cleared, not disposed, in onDestroyView, so the same container stays usable if the view is
     * created again.
     */
    private var disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        setupStatusBar()
        // The observer uses the fragment itself as lifecycle owner, so it outlives each view and
        // can fire while binding is null; its handlers cope with that through safe calls.
        observeData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must be stored before configUI runs, because configUI reads this.binding
        // through binding?.run and would otherwise skip all setup.
        val binding = MciFragmentMarketPlaceHomeBinding.inflate(inflater, container, false).also { this.binding = it }
        configUI()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the screen from the cache before the next sync result arrives; a null cache passes
        // through refreshUI and hides the favorites block.
        refreshUI(FoundationSyncManager.cacheData.value)
    }

    override fun onDestroyView() {
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The status bar is recolored only when the host is a HomeActivity with the marketplace
        // tab selected; any other host leaves it unchanged here.
        if ((activity as? HomeActivity)?.marketPlaceIsSelected() == true) {
            activity?.changeStatusBarColor(
                colorId = R.color.homeStatusBarColor,
                barItemsDark = resources.getBoolean(R.bool.mciHomeStatusBarDark),
                getFromResources = true
            )
        }
    }

    private fun configUI() {
        val home = FoundationSyncManager.cacheData.value
        binding?.run {
            // The toolbar is looked up under two ids; if neither view is a Toolbar, the icon
            // change and the drawer click below are both skipped.
            val toolbar = root.findViewById<View>(R.id.appToolbar) as? Toolbar
                ?: root.findViewById<View>(R.id.appBarLayout) as? Toolbar

            val homeActivity = activity as? HomeActivity
            val isHomeMarketPlace = homeActivity?.marketPlaceIsHome() ?: false
            // A host that is not a HomeActivity counts as not home, so its toolbar loses the
            // navigation icon.
            if (!isHomeMarketPlace) {
                toolbar?.navigationIcon = null
            }

            // The listener is set even when the icon was removed; it opens the drawer only if the
            // host is a HomeActivity.
            toolbar?.setNavigationOnClickListener {
                homeActivity?.openDrawerMenu()
            }

            categoriesRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 3)
            // Cells are spaced as 88dp wide with 24dp vertical gaps, converted to pixels by dip.
            categoriesRecyclerView.addItemDecoration(EqualSpaceGridDecoration(spanCount = 3, cellWidth = requireActivity().dip(88), verticalSpace = requireActivity().dip(24)))
            // Each adapter gets the cache snapshot taken at view creation, and refreshUI later
            // calls reload with newer data. A category tap stores the category globally, then
            // showMerchantList with both flags false takes the category branch.
            categoriesRecyclerView.adapter = MarketPlaceCategoriesAdapter(home, delegate = object : MarketPlaceCategoriesAdapter.Delegate {
                override fun onCategorySelected(category: MCIMerchantCategory) {
                    ProfileRepository.selectedCategory = category
                    showMerchantList(populars = false, favorites = false)
                }
            })

            popularRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            popularRecyclerView.addItemDecoration(SpaceDecorator(widthSpaceSize = requireActivity().dip(24), heightSpaceSize = requireActivity().dip(12)))
            popularRecyclerView.adapter = MarketPlacePopularAdapter(home, delegate = object : MarketPlacePopularAdapter.Delegate {
                override fun onMerchantSelected(merchant: MCIMerchant) {
                    SDKNavigationHandler.handleNavigation(requireActivity(), BaseNavigation.MerchantNavigation(merchant))
                }
            })

            favoritesRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            favoritesRecyclerView.addItemDecoration(SpaceDecorator(widthSpaceSize = requireActivity().dip(24), heightSpaceSize = requireActivity().dip(12)))
            favoritesRecyclerView.adapter = MarketPlaceFavoritesAdapter(home, delegate = object : MarketPlaceFavoritesAdapter.Delegate {
                override fun onMerchantSelected(merchant: MCIMerchant) {
                    SDKNavigationHandler.handleNavigation(requireActivity(), BaseNavigation.MerchantNavigation(merchant))
                }
            })
            // Only a null list hides the container here. refreshUI sets it to VISIBLE or GONE
            // depending on whether the list has entries.
            if (home?.favorites == null) {
                favoritesContainer.visibility = View.GONE
            }

            popularSeeMoreButton.setOnClickListener {
                showMerchantList(populars = true, favorites = false)
            }

            favoritesSeeMoreButton.setOnClickListener {
                showMerchantList(populars = false, favorites = true)
            }

            categoriesSeeMoreButton.setOnClickListener {
                showCategoriesList(null)
            }

            swipeRefreshLayout.setOnRefreshListener {
                // Pull to refresh starts a data sync; the spinner is stopped when the observer
                // receives SUCCESS or ERROR.
                activity?.let { FoundationSyncManager.sync(it, syncData = true) }
            }

            // closeButton may be absent from the layout; when present it finishes the host
            // activity.
            root.findViewById<View>(R.id.closeButton)?.setOnClickListener {
                activity?.finish()
            }
        }
    }

    private fun setupStatusBar() {
        // Only SDK clients recolor here. A HomeActivity host is handled in onResume.
        if (Foundation.params.clientInfo?.type == ClientType.SDK) {
            activity?.changeStatusBarColor(R.color.homeStatusBarColor, resources.getBoolean(R.bool.mciHomeStatusBarDark), true)
        }
    }

    private fun refreshUI(home: MCICustomerHome?) {
        binding?.run {
            swipeRefreshLayout.isRefreshing = false
            val favorites = home?.favorites
            val categories = home?.categories
            val homeSettings = home?.settings?.home
            // A null or empty favorites list hides the whole favorites block.
            if (favorites?.isNotEmpty() == true) {
                favoritesContainer.visibility = View.VISIBLE
            } else {
                favoritesContainer.visibility = View.GONE
            }
            (categoriesRecyclerView.adapter as? MarketPlaceCategoriesAdapter)?.reload(home)
            (favoritesRecyclerView.adapter as? MarketPlaceFavoritesAdapter)?.reload(home)
            (popularRecyclerView.adapter as? MarketPlacePopularAdapter)?.reload(home)
            // The categories title and see-more button appear only when there are more categories
            // than the home settings limit: 8 categories with a limit of 6 shows them, 6 with 6
            // hides them. If either value is null, their visibility is left as it was.
            if (categories != null && homeSettings != null) {
                if (categories.size > homeSettings.categories) {
                    categoriesSeeMoreButton.visibility = View.VISIBLE
                    categoriesTitle.visibility = View.VISIBLE
                } else {
                    categoriesSeeMoreButton.visibility = View.GONE
                    categoriesTitle.visibility = View.GONE
                }
            }
            // A null or empty popular list hides the title and see-more button; the recycler
            // itself is left visible.
            val visibilityDecision = if (home?.popular.isNullOrEmpty()) View.GONE else View.VISIBLE
            popularTitle.visibility = visibilityDecision
            popularSeeMoreButton.visibility = visibilityDecision
        }
    }

    private fun observeData() {
        FoundationSyncManager.syncState.observe(this) { state ->
            when (state.status) {
                ViewState.Status.SUCCESS -> {
                    binding?.swipeRefreshLayout?.isRefreshing = false
                    // SUCCESS data that is not an MCICustomerHome is ignored after the spinner
                    // stops.
                    val home = state.data as? MCICustomerHome ?: return@observe
                    refreshUI(home)
                    downloadImages(home)
                }
                ViewState.Status.ERROR -> {
                    binding?.swipeRefreshLayout?.isRefreshing = false
                    val error = state.error ?: return@observe
                    // These three error types end here without a bottom sheet; every other type is
                    // shown to the user.
                    when (MerciHttpException.getErrorType(error)) {
                        MerciHttpErrorType.SERVER_ERROR_UNAUTHORIZED,
                        MerciHttpErrorType.OFFLINE_SERVER,
                        MerciHttpErrorType.OUTDATED_APP -> return@observe
                        else -> {}
                    }
                    // The observer only runs while the fragment is at least started, so it is
                    // attached and requireContext returns a context.
                    val errorMessage = ErrorMessage.buildErrorMessage(requireContext(), error)
                    DefaultBottomSheet.Builder(requireContext())
                        .withErrorMessage(errorMessage)
                        .build()?.show(parentFragmentManager, "ErrorBottomSheet")
                }
                else -> {}
            }
        }
    }

    /**
     * The flags are checked in order, populars first. Popular and favorites open
     * MerchantListActivity with a Serializable listType extra. With both false, the choice depends
     * on the stored category. Exactly one subcategory opens either the recharge navigation or the
     * merchant list without an extra. A null category, or any other subcategory count, including a
     * null list, opens the subcategories screen.
     */
    private fun showMerchantList(populars: Boolean, favorites: Boolean) {
        val activity = activity ?: return
        // This value is read from global state, set by onCategorySelected, or cleared to null by
        // showCategoriesList.
        val selectedCategory = ProfileRepository.selectedCategory
        if (populars) {
            val intent = activity.intentFor<MerchantListActivity>()
            intent.putExtra("listType", MerchantListType.Popular as Serializable)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.mci_anim_slide_in_from_right_merci, android.R.anim.fade_out)
        } else if (favorites) {
            val intent = activity.intentFor<MerchantListActivity>()
            intent.putExtra("listType", MerchantListType.Favorites as Serializable)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.mci_anim_slide_in_from_right_merci, android.R.anim.fade_out)
        } else if (
            selectedCategory != null &&
            selectedCategory.subcategories?.size == 1
        ) {
            if (selectedCategory.type == MCICategoryType.CELLPHONE_RECHARGE) {
                SDKNavigationHandler.handleNavigation(requireActivity(), BaseNavigation.CategoryNavigation(selectedCategory))
            } else {
                activity.startActivity<MerchantListActivity>()
                activity.overridePendingTransition(R.anim.mci_anim_slide_in_from_right_merci, android.R.anim.fade_out)
            }
        } else {
            activity.startActivity<MerchantSubcategoriesActivity>()
            activity.overridePendingTransition(R.anim.mci_anim_slide_in_from_right_merci, android.R.anim.fade_out)
        }
    }

    private fun showCategoriesList(category: MCIMerchantCategory?) {
        // The see-more button passes null, which clears any earlier category choice before
        // CategoriesListActivity opens.
        ProfileRepository.selectedCategory = category
        activity?.startActivity<CategoriesListActivity>()
        activity?.overridePendingTransition(R.anim.mci_anim_slide_in_from_right_merci, android.R.anim.fade_out)
    }

    /**
     * Warms Glide's cache with issuer icons, category banners, and merchant icons and banners. The
     * four sets are joined into one, so a URL used in several places is fetched once. Null and
     * empty URLs are dropped before loading. Requests are tied to this fragment through
     * Glide.with(this), and the future returned by submit is not kept.
     */
    private fun downloadImages(home: MCICustomerHome) {
        // Download all images
        val issuerImages: Set<String?> = home.issuers
            ?.mapNotNull { it.iconUrl }
            ?.toSet() ?: setOf()
        // map keeps null banner URLs here; they are removed later by the filterNot step.
        val categoriesImages: Set<String?> = home.categories
            ?.map { it.bannerUrl }
            ?.toSet() ?: setOf()
        val popularsIconsImages: Set<String?> = home.merchants
            ?.map { it.urls?.icon }
            ?.toSet() ?: setOf()
        val popularsBannersImages: Set<String?> = home.merchants
            ?.map { it.urls?.banner }
            ?.toSet() ?: setOf()
        val imagesToDownload = issuerImages + categoriesImages + popularsIconsImages + popularsBannersImages
        imagesToDownload
            .filterNot { it.isNullOrEmpty() }
            .forEach { url ->
                Glide.with(this)
                    .downloadOnly()
                    .load(url)
                    .submit()
            }
    }
}
