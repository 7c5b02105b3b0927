/*
 * Connects a launcher to CheckoutActivity: the strategy is parceled into the launch intent, and
 * the payment result is read back from the returned intent under the same key that
 * CheckoutStrategy.finish writes.
 */
package kit.merci.checkout_v2.strategy

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import foundation.merci.external.data.model.MCIPaymentResult

import kit.merci.checkout_v2.strategy.CheckoutStrategy.Companion.EXTRA_BUNDLE
import kit.merci.checkout_v2.strategy.CheckoutStrategy.Companion.EXTRA_RESULT
import kit.merci.checkout_v2.ui.CheckoutActivity

class CheckoutContract<T : MCIPaymentResult> : ActivityResultContract<CheckoutStrategy, T?>() {
    override fun createIntent(context: Context, input: CheckoutStrategy): Intent {
        return Intent(context, CheckoutActivity::class.java).apply {
            putExtra(EXTRA_BUNDLE, input.buildExtras())
        }
    }

    /**
     * The result code is not checked, so a cancel, which sets no data intent, gives null through
     * the intent being null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): T? {
        return intent?.getParcelableExtra(EXTRA_RESULT)
    }
}
