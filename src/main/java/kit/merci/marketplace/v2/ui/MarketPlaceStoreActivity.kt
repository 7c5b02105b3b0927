/*
 * Hosts the marketplace store screen. It reads a service type, merchant and category from the
 * launch intent and uses the service type to choose where the store navigation graph starts. The
 * fragment arguments are passed into that graph, and the merchant is then reported to the
 * analytics view model. If the service type is missing, the type is not supported, or a
 * voucher-style type has no merchant, the activity finishes. The companion's start builds the
 * intent using the same extra keys that onCreate reads.
 */
package kit.merci.marketplace.v2.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import foundation.merci.external.data.model.MCIMerchant
import foundation.merci.external.data.model.MCIMerchantCategory
import foundation.merci.external.data.model.MCIMerchantServiceType
import foundation.merci.external.data.model.MCIMerchantServiceType.CELLPHONE_RECHARGE
import foundation.merci.external.data.model.MCIMerchantServiceType.TV_RECHARGE
import foundation.merci.external.data.model.MCIMerchantServiceType.UBER
import foundation.merci.external.data.model.MCIMerchantServiceType.VOUCHER
import kit.merci.marketplace.R
import kit.merci.marketplace.v2.ui.fragment.PhoneRechargeFragmentArgs
import kit.merci.marketplace.v2.ui.fragment.VoucherFragmentArgs
import kit.merci.marketplace.v2.viewmodel.MarketPlaceV2ViewModelFactory
import kit.merci.marketplace.v2.viewmodel.MerchantAnalyticsViewModel

internal class MarketPlaceStoreActivity : AppCompatActivity() {

    /**
     * Created lazily through the factory, so the first access at the end of onCreate builds it.
     */
    private val analyticsViewModel: MerchantAnalyticsViewModel by viewModels {
        MarketPlaceV2ViewModelFactory(application)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The service type is checked before setContentView, so a missing extra finishes without
        // inflating the layout. The return is needed because finish() alone does not stop the rest
        // of onCreate.
        val serviceType = getServiceType() ?: run {
            finish()
            return
        }

        setContentView(R.layout.mci_activity_market_place_store)

        val merchant = getMerchant()

        // Routing example: VOUCHER with a merchant starts at voucherFragment. CELLPHONE_RECHARGE
        // starts at phoneRechargeFragment even when merchant and category are null. Any other type
        // finishes.
        when (serviceType) {
            UBER,
            VOUCHER,
            TV_RECHARGE -> {
                // The elvis makes merchant non-null for VoucherFragmentArgs. Without a merchant,
                // none of the three voucher-style screens is opened.
                merchant ?: run {
                    finish()
                    return
                }
                setupNavigation(
                    R.id.voucherFragment,
                    VoucherFragmentArgs(merchant = merchant).toBundle()
                )
            }
            CELLPHONE_RECHARGE -> {
                // Merchant and category are passed exactly as read, and either may be null.
                setupNavigation(
                    R.id.phoneRechargeFragment,
                    PhoneRechargeFragmentArgs(merchant, getCategory()).toBundle()
                )
            }
            else -> {
                finish()
                return
            }
        }

        // The merchant extra is read again here, so for phone recharge this call may receive null.
        // If setupNavigation finished the activity, this call still runs, because that return only
        // leaves setupNavigation.
        analyticsViewModel.onMerchantPresented(getMerchant())
    }

    /**
     * Inflates the graph here instead of letting the host do it, so the start destination can be
     * chosen per service type. If the container is not a NavHostFragment, the activity finishes.
     */
    private fun setupNavigation(startDestination: Int, args: Bundle?) {
        val fragment = supportFragmentManager.findFragmentById(R.id.navHostFragment)
        val navHostFragment = fragment as? NavHostFragment
            ?: run {
                finish()
                return
            }
        val graph = navHostFragment.navController.navInflater.inflate(R.navigation.mci_nav_market_place_store)
        // This must happen before setGraph, which opens the graph's start destination with args.
        graph.setStartDestination(startDestination)
        navHostFragment.navController.setGraph(graph, args)
    }

    /**
     * Returns null when the extra was not put or was put as null.
     */
    private fun getMerchant() = intent.getParcelableExtra<MCIMerchant>(EXTRA_MERCHANT)

    private fun getServiceType() = intent.getParcelableExtra<MCIMerchantServiceType>(
        EXTRA_MERCHANT_SERVICE_TYPE
    )

    private fun getCategory() = intent.getParcelableExtra<MCIMerchantCategory>(EXTRA_MERCHANT_CATEGORY)

    companion object {
        private const val EXTRA_MERCHANT = "extra_merchant"
        private const val EXTRA_MERCHANT_SERVICE_TYPE = "extra_merchant_service_type"
        private const val EXTRA_MERCHANT_CATEGORY = "extra_merchant_category"

        // With singleTop set, an instance already on top of the task is reused instead of a new
        // one being stacked. When origin is an Activity, the transition slides the new screen in
        // from the right and fades the old one out. A plain Context gets the default transition.
        fun start(
            origin: Context,
            serviceType: MCIMerchantServiceType?,
            category: MCIMerchantCategory?,
            merchant: MCIMerchant?,
            singleTop: Boolean
        ) {
            // The cast picks the Parcelable overload of putExtra; a null type is put as null, and onCreate
            // then finishes.
            val intent = Intent(origin, MarketPlaceStoreActivity::class.java)
                .putExtra(EXTRA_MERCHANT_SERVICE_TYPE, serviceType as Parcelable?)
                .putExtra(EXTRA_MERCHANT_CATEGORY, category)
                .putExtra(EXTRA_MERCHANT, merchant)
            if (singleTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            origin.startActivity(intent)
            (origin as? Activity)?.apply {
                overridePendingTransition(R.anim.mci_anim_slide_in_from_right_merci, android.R.anim.fade_out)
            }
        }
    }
}
