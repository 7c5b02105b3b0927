/*
 * Hosts the checkout flow: it builds a CheckoutStrategy from the launching intent, validates it,
 * and routes on the result. Unauthorized hands off to an optional authentication dispatcher and
 * finishes. NoAccount either goes straight to account creation or shows a bottom sheet. Success
 * inflates the layout and starts the navigation graph with the strategy as its arguments. Dismiss
 * lets the strategy finish with the account result it carries. Bottom sheets answer through
 * onActionSelected, where the request code tells which sheet was acted on.
 */
package kit.merci.checkout_v2.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import foundation.merci.external.Foundation
import foundation.merci.external.data.model.MCIAccountResult
import foundation.merci.external.di.CheckoutConfig
import foundation.merci.external.di.MCIAuthenticationDispatcher
import foundation.merci.external.di.MCICreateAccountDispatcher
import foundation.merci.external.ui.DefaultBottomSheet
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.view.error.ErrorMessage
import kit.merci.checkout_v2.R
import kit.merci.checkout_v2.databinding.MciActivityCheckoutV2Binding
import kit.merci.checkout_v2.strategy.CheckoutStrategy
import kit.merci.checkout_v2.strategy.Dismiss
import kit.merci.checkout_v2.strategy.NoAccount
import kit.merci.checkout_v2.strategy.Success
import kit.merci.checkout_v2.strategy.Unauthorized
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.error.NoBeanDefFoundException
import org.koin.mp.KoinPlatformTools

internal class CheckoutActivity : AppCompatActivity(), DefaultBottomSheet.Listener, KoinComponent {

    /**
     * Takes the first CheckoutConfig among the Foundation module configs, or null when there is
     * none. It is read only for skipNoAccountsAlert.
     */
    private val checkoutConfig by lazy {
        Foundation.moduleConfigs.filterIsInstance<CheckoutConfig>().firstOrNull()
    }

    // Optional dependencies: null when no definition is registered in Koin
    private val authenticationDispatcher: MCIAuthenticationDispatcher? by lazy(KoinPlatformTools.defaultLazyMode()) {
        try {
            get<MCIAuthenticationDispatcher>()
        } catch (e: NoBeanDefFoundException) {
            null
        }
    }
    private val createAccountDispatcher: MCICreateAccountDispatcher? by lazy(KoinPlatformTools.defaultLazyMode()) {
        try {
            get<MCICreateAccountDispatcher>()
        } catch (e: NoBeanDefFoundException) {
            null
        }
    }

    /**
     * Assigned only in onValidationSuccess; the error, unauthorized and no-account paths never
     * inflate the layout, so their bottom sheets show over an empty activity.
     */
    private lateinit var binding: MciActivityCheckoutV2Binding

    companion object {
        private const val ERROR_REQUEST_CODE = 1
        private const val NO_ACCOUNT_REQUEST_CODE = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The try also wraps the routing handlers, so an exception thrown inside any of them ends
        // in the error sheet too.
        try {
            val strategy = CheckoutStrategy.fromIntent(intent)

            // A null strategy means the intent did not describe a usable checkout.
            if (strategy == null) {
                onError()
                return
            }

            when (val result = strategy.validate()) {
                Unauthorized -> onUnauthorized()
                NoAccount -> onNoAccount()
                Success -> onValidationSuccess(strategy)
                is Dismiss -> onAutoSelect(result.result, strategy)
            }
        }
        catch (e: Exception) {
            MerciLogger.debug(exception = e)
            onError()
        }
    }

    private fun onUnauthorized() {
        // With no dispatcher registered, the activity simply finishes without any login step.
        authenticationDispatcher?.dispatch(this)
        finish()
    }

    private fun onNoAccount() {
        // A missing config counts as false here, so the alert is shown by default.
        if (checkoutConfig?.skipNoAccountsAlert == true) {
            dispatchCreateCustomerAccountEvent()
            finish()
        }
        else {
            val sheet = DefaultBottomSheet.Builder(this)
                .withRequestCode(NO_ACCOUNT_REQUEST_CODE)
                .buildAccountNeededBottomSheet()

            sheet?.show(supportFragmentManager, "DEFAULT_BOTTOM_SHEET")
        }
    }

    private fun onError() {
        DefaultBottomSheet.Builder(this)
            .withErrorMessage(ErrorMessage.buildDefaultErrorMessage(this))
            .withRequestCode(ERROR_REQUEST_CODE)
            .build()?.show(
                supportFragmentManager,
                "ErrorBottomSheet"
            )
    }

    private fun onValidationSuccess(strategy: CheckoutStrategy) {
        binding = MciActivityCheckoutV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // The host is looked up only after setContentView, because it is expected to come from the
        // just-inflated layout.
        val navHostFragment: NavHostFragment? = supportFragmentManager
            .findFragmentById(R.id.navHostFragment) as? NavHostFragment

        if (navHostFragment == null) {
            onError()
            return
        }

        val args = CheckoutAccountsFragmentArgs(strategy)
        // The args bundle becomes the start destination's arguments, read back by
        // CheckoutAccountsFragmentArgs.fromBundle under the same "strategy" key.
        navHostFragment.findNavController().setGraph(R.navigation.mci_nav_checkout_v2, args.toBundle())
    }

    private fun onAutoSelect(result: MCIAccountResult, strategy: CheckoutStrategy) {
        strategy.finish(this, result)
    }

    private fun dispatchCreateCustomerAccountEvent() {
        createAccountDispatcher?.dispatch(this)
    }

    override fun onActionSelected(action: DefaultBottomSheet.Action, requestCode: Int) {
        // Any action on the error sheet closes the activity. On the no-account sheet, only the
        // PRIMARY action dispatches account creation before closing. Unknown request codes are
        // ignored.
        when (requestCode) {
            ERROR_REQUEST_CODE -> {
                finish()
            }
            NO_ACCOUNT_REQUEST_CODE -> {
                if (action == DefaultBottomSheet.Action.PRIMARY) {
                    dispatchCreateCustomerAccountEvent()
                    finish()
                } else finish()
            }
        }
    }

}
