/*
 * Opens a screen that hosts the offline-payment QR code navigation graph for one customer account.
 * start packs the account into an intent under "extra_account" and launches this activity.
 * onCreate reads the account back and, if the nav host fragment is found, sets the graph with the
 * account as its start arguments. If the extra is absent, this code sets no graph.
 */
package kit.merci.offline.payment.ui.qrcode

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import foundation.merci.external.data.model.MCICustomerAccount
import kit.merci.offline.payment.R
import org.jetbrains.anko.internals.AnkoInternals

class GenerateQRCodeActivity : AppCompatActivity(R.layout.mci_activity_generate_qr_code) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading and setting must use the same "extra_account" key that start writes.
        intent?.getParcelableExtra<MCICustomerAccount>("extra_account")?.let { account ->
            supportFragmentManager.findFragmentById(R.id.navHostFragment)?.let {
                if (it is NavHostFragment) {
                    // The arguments bundle goes to the graph's start destination, which reads it
                    // back through OfflinePaymentQRCodeFragmentArgs.fromBundle.
                    it.findNavController().setGraph(
                        R.navigation.mci_nav_generate_qr_code,
                        OfflinePaymentQRCodeFragmentArgs(account).toBundle()
                    )
                }
            }
        }
    }

    companion object {

        /**
         * requireActivity throws if the origin fragment is not attached to an activity.
         */
        fun start(origin: Fragment, account: MCICustomerAccount) {
            origin.startActivity(
                AnkoInternals.createIntent(
                    origin.requireActivity(),
                    GenerateQRCodeActivity::class.java,
                    arrayOf("extra_account" to account)
                )
            )
        }
    }
}
