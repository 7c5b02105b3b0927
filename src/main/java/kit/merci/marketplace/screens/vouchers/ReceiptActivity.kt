/*
 * Shows the summary screen for a single voucher transaction received in the launch intent. The
 * activity finishes at once if the intent has no transaction or the layout has no navigation host.
 * Otherwise it looks up the transaction's merchant in the synced cache, and the merchant may be
 * null. It then builds the navigation graph in code so that the start destination receives the
 * merchant, the transaction and a true flag as arguments.
 */
package kit.merci.marketplace.screens.vouchers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import foundation.merci.external.data.model.MCIVoucherTransaction
import foundation.merci.external.sync.FoundationSyncManager
import kit.merci.marketplace.R
import kit.merci.marketplace.utils.Extras
import kit.merci.marketplace.v2.ui.fragment.MarketPlaceTransactionSummaryFragmentArgs

class ReceiptActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mci_activity_receipt)

        val transaction = intent.extras?.getParcelable<MCIVoucherTransaction>(Extras.TRANSACTION.name)
        if (transaction == null) {
            finish()
            return
        }

        val cacheData = FoundationSyncManager.cacheData.value
        val merchant = cacheData?.getMerchant(transaction.merchantId)
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as? NavHostFragment
        if (host == null) {
            finish()
            return
        }

        // The graph is inflated and set here, not in the layout, so that setGraph can hand the
        // argument bundle to the start destination.
        val graph = host.navController.navInflater.inflate(R.navigation.mci_nav_market_place_summary)
        val args = MarketPlaceTransactionSummaryFragmentArgs(
            merchant,
            transaction,
            true
        ).toBundle()
        host.navController.setGraph(graph, args)
    }

}
