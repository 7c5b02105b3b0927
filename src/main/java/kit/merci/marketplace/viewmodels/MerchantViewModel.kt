/*
 * Serves merchant browsing screens. It reads merchants and subcategories from the synced cache
 * filtered by the profile's selected category, and emits navigation events when a merchant is
 * chosen. It loads a merchant's participating stores through MerchantUseCase off the main thread
 * and reports LOADING, SUCCESS or ERROR on storesData. Subscriptions are cleared along with the
 * ViewModel.
 */
package kit.merci.marketplace.viewmodels

import android.location.Location

import androidx.lifecycle.ViewModel

import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.data.local.ProfileRepository
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIMerchantSubCategory
import foundation.merci.external.navigation.BaseNavigation
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.io

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kit.merci.marketplace.data.model.MCIMerchantStore
import kit.merci.marketplace.domain.MerchantUseCase
import kit.merci.marketplace.utils.UIAction

class MerchantViewModel(private val useCase: MerchantUseCase) : ViewModel() {

    val anyDataActivity = SingleLiveEvent<Any>()
    val uiActionData = SingleLiveEvent<UIAction>()

    var storesData = SingleLiveEvent<ViewState<List<MCIMerchantStore>>>()
    private val disposables = CompositeDisposable()

    var merchants: List<MCIMerchant>? = null

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Returns null when the cache is empty or no category is selected. The elvis return exits the
     * whole function before getMerchants is called.
     */
    fun getMerchantsOfSelectedCategory(): List<MCIMerchant>? {
        return FoundationSyncManager.cacheData.value
            ?.getMerchants(ProfileRepository.selectedCategory ?: return null)
    }

    fun getMerchantsOfSubcategory(subCategory: MCIMerchantSubCategory?): List<MCIMerchant>? {
        return FoundationSyncManager.cacheData.value?.getMerchants(subCategory)
    }

    fun getSubcategoriesOfSelectedCategory(): List<MCIMerchantSubCategory>? {
        // Reads the selected category directly rather than the synced cache, so it works before
        // sync data arrives.
        return  ProfileRepository.selectedCategory?.subcategories
    }

    fun selectMerchant(merchant: MCIMerchant) {
        // Posts a navigation target instead of a merchant, so the observer decides how to open it.
        anyDataActivity.postValue(BaseNavigation.MerchantNavigation(merchant))
    }

    fun loadParticipatingStores(merchant: MCIMerchant, location: Location?) {
        // A merchant without an id leaves storesData untouched.
        val id = merchant.id ?: return

        // LOADING is posted before subscribing so observers see it before any result.
        storesData.postValue(ViewState(ViewState.Status.LOADING))

        val disposable = useCase
            .getParticipatingStores(id, location)
            .io()
            .subscribe(
                {
                    storesData.postValue(ViewState(ViewState.Status.SUCCESS, it))
                },
                {
                    storesData.postValue(ViewState(ViewState.Status.ERROR, error = it))
                }
            )
        // Tying the subscription to disposables stops it when onCleared runs.
        disposable.addToComposite(disposables)
    }
}
