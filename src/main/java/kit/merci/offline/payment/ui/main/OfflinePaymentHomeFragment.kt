/*
 * Builds the offline payment home screen: a toolbar, plus a tab layout bound to a view pager of
 * child pages. The toolbar shows a help menu when the PayConfig from Foundation.moduleConfigs
 * allows onboarding, and a close icon otherwise. Setup runs from onActivityCreated, after
 * onCreateView has inflated the binding. It ends with a first-access check that can open the
 * tutorial activity after a short delay. The help click and that delayed launch share one
 * CompositeDisposable, which is cleared along with the binding in onDestroyView.
 */
package kit.merci.offline.payment.ui.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import foundation.merci.external.Foundation
import foundation.merci.external.arch.base.HomeActivity
import foundation.merci.external.di.PayConfig
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.changeStatusBarColor
import foundation.merci.external.util.exts.setOnClickWithThrottle
import foundation.merci.external.util.exts.setupToolbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kit.merci.offline.payment.R
import kit.merci.offline.payment.data.local.PayDataStore
import kit.merci.offline.payment.databinding.MciFragmentOfflinePaymentHomeBinding
import kit.merci.offline.payment.ui.main.viewpager.OfflinePaymentViewPager
import kit.merci.offline.payment.ui.tutorial.OfflinePaymentTutorialActivity
import kit.merci.offline.payment.viewmodel.OfflinePaymentViewModel
import kit.merci.offline.payment.viewmodel.ViewModelFactory
import kotlinx.coroutines.launch

class OfflinePaymentHomeFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so every use goes
     * through a null check.
     */
    private var binding: MciFragmentOfflinePaymentHomeBinding? = null

    private val viewModel by viewModels<OfflinePaymentViewModel> {
        ViewModelFactory(requireActivity().application)
    }

    private val disposables = CompositeDisposable()

    /**
     * Resolved once, on first use, to the first PayConfig among the module configs; when there is
     * none it is null, and every check treats null the same as onboarding being unavailable.
     */
    private val config by lazy {
        Foundation.moduleConfigs.firstNotNullOfOrNull { it as? PayConfig }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = MciFragmentOfflinePaymentHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        configUI()
    }

    private fun configUI() {
        binding?.let { nonNullBinding ->
            val toolbar = nonNullBinding.root.findViewById<Toolbar>(R.id.appToolbar)
            // Cleared first so that a navigation icon appears only in the else branch below, when
            // no help menu is added.
            toolbar.navigationIcon = null
            activity?.let {
                it.setupToolbar(toolbar, ToolbarOptions().withTitleId(R.string.pay))
            }
            val config = this@OfflinePaymentHomeFragment.config
            if (config != null && config.isOnBoardingAvailable) {
                toolbar.inflateMenu(R.menu.mci_menu_help)
                val helpOptionMenuView = toolbar.findViewById<View>(R.id.optionHelp)
                // The throttled click subscription joins disposables, so onDestroyView releases it
                // along with the view.
                helpOptionMenuView.setOnClickWithThrottle(disposables) {
                    showTutorial()
                }
            } else {
                toolbar.navigationIcon = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_mci_close,
                )
            }

            // Keeps two pages on each side of the current one alive, so switching tabs does not
            // recreate them.
            nonNullBinding.viewPager.offscreenPageLimit = 2
            nonNullBinding.viewPager.adapter = OfflinePaymentViewPager(
                requireContext(),
                childFragmentManager,
            )

            nonNullBinding.tabLayout.setupWithViewPager(nonNullBinding.viewPager)

        }
        // Sits outside the binding block, so the first-access check runs even when the binding is
        // null.
        showOnBoardingIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Hosts that are not a HomeActivity leave the status bar as it is.
        val homeActivity = activity as? HomeActivity ?: return
        if (homeActivity.payIsSelected()) {
            activity?.changeStatusBarColor(
                colorId = Color.WHITE,
                barItemsDark = true,
                getFromResources = false,
            )
        }
    }

    override fun onDestroyView() {
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    private fun showOnBoardingIfNeeded() {
        lifecycleScope.launch {
            // consumeFirstAccess is called before the config check, so it runs even when
            // onboarding is unavailable; the tutorial is scheduled only when it returns true and
            // the config allows onboarding.
            if (PayDataStore.consumeFirstAccess(requireContext())) {
                val config = this@OfflinePaymentHomeFragment.config
                if (config != null && config.isOnBoardingAvailable) {
                    // The 500 ms timer delivers on the main thread and only logs errors. Adding it
                    // to disposables means a view destroyed within that half second cancels the
                    // pending tutorial launch.
                    val disposable = Completable
                        .timer(500L, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ showTutorial() }, { MerciLogger.debug(throwable = it) })
                    disposable.addToComposite(disposables)
                }
            }
        }
    }

    private fun showTutorial() {
        val intent = Intent(requireActivity(), OfflinePaymentTutorialActivity::class.java)
        requireActivity().startActivity(intent)
    }
}
