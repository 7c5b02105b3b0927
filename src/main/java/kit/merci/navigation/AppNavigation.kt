/*
 * Opens the app's screens by building implicit intents whose action is the configured app id plus
 * a fixed suffix, so each target activity must declare a matching intent filter. The object holds
 * no state. Each method fills extras under string or NavExtras keys, and the receiving screen must
 * read them under the same names. Some routes return a result through a request code or an
 * activity result launcher. Several routes override the transition right after the start call, and
 * this applies only when the context can be cast to an activity.
 */
package kit.merci.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import foundation.merci.external.Foundation
import kit.merci.R
import foundation.merci.external.data.model.MCIAccountType
import foundation.merci.external.data.model.MCICard
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.data.model.MCIDynamicLinkParams
import foundation.merci.external.data.model.MCIRequestCode
import foundation.merci.external.data.model.MCIWalletAction
import foundation.merci.external.data.model.NavExtras
import foundation.merci.external.event.EventDispatcher
import foundation.merci.external.event.SupportRequestEvent
import kit.merci.navigation.data.MCICustomerAddressFlow
import kit.merci.navigation.data.SlipRule
import kit.merci.navigation.data.SplashExtras

object AppNavigation {

    /**
     * A null slipRule is still put under "extra_slip_rule", so the cash in screen must handle a
     * missing rule.
     */
    fun openCashIn(context: Context, account: MCICustomerAccount, action: MCIWalletAction, slipRule: SlipRule? = null) {
        val intent = Intent(Foundation.params.appId + ".cashin")
        intent.putExtra("extra_account", account)
        intent.putExtra("extra_wallet_action", action)
        intent.putExtra("extra_slip_rule", slipRule)
        context.startActivity(intent)
    }

    /**
     * Starts for result only when the context is an Activity, so the caller gets the SUPPORT
     * request code back in onActivityResult; any other context opens help with no result path.
     */
    fun openHelpActivity(context: Context, extras: Bundle? = null) {
        val intent = Intent(Foundation.params.appId + ".help")
        extras?.let { it -> intent.putExtras(it) }
        if (context is Activity) {
            context.startActivityForResult(intent, MCIRequestCode.SUPPORT.code)
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * The fragment variant sends the result to the fragment's own onActivityResult under the same
     * SUPPORT code.
     */
    fun openHelpActivity(fragment: Fragment, extras: Bundle? = null) {
        val intent = Intent(Foundation.params.appId + ".help")
        extras?.let { it -> intent.putExtras(it) }
        fragment.startActivityForResult(intent, MCIRequestCode.SUPPORT.code)
    }

    fun openFaqActivity(context: Context) {
        val intent = Intent(Foundation.params.appId + ".faq")
        context.startActivity(intent)
    }

    fun openCreateAccountActivity(context: Context, issuerId: String) {
        val intent = Intent(Foundation.params.appId + ".createAccount")
        intent.putExtra("extra_issuer", issuerId)
        context.startActivity(intent)
    }

    /**
     * The payment screen reads the account and card under the NavExtras enum names, not under the
     * "extra_account" key used by cash in and pix.
     */
    fun openPaymentOptions(context: Context, account: MCICustomerAccount, card: MCICard) {
        val intent = Intent(Foundation.params.appId + ".payment.options")
        intent.putExtra(NavExtras.CUSTOMER_ACCOUNT.name, account)
        intent.putExtra(NavExtras.CARD.name, card)
        // The slide animation is set after the start call and only when the context is a
        // FragmentActivity; any other context keeps the default transition.
        context.startActivity(intent)
        (context as? FragmentActivity)?.overridePendingTransition(R.anim.mci_anim_slide_in_from_right_merci, android.R.anim.fade_out)
    }

    fun openPixActivity(context: Context, account: MCICustomerAccount) {
        val intent = Intent(Foundation.params.appId + ".pix")
        intent.putExtra("extra_account", account)
        context.startActivity(intent)
    }

    /**
     * The accounts are copied into an ArrayList, which is Serializable, and stored under the same
     * "extra_account" key that the single-account screens use for one account.
     */
    fun openPixAccountsActivity(context: Context, accounts: List<MCICustomerAccount>, dynamicLinkParams: MCIDynamicLinkParams?) {
        val intent = Intent(Foundation.params.appId + ".pix.accounts")
        intent.putExtra("extra_account", ArrayList(accounts))
        intent.putExtra("dynamicLinkParams", dynamicLinkParams)
        context.startActivity(intent)
        (context as? FragmentActivity)?.run {
            // With zero or one account the screen appears without animation, so a size of 1 gives
            // overridePendingTransition(0, 0); two or more accounts slide in from the right.
            if (accounts.size < 2)
                overridePendingTransition(0, 0)
            else
                overridePendingTransition(R.anim.mci_anim_slide_in_from_right_merci, android.R.anim.fade_out)
        }
    }

    fun openProfile(context: Context) {
        val intent = Intent(Foundation.params.appId + ".profile")
        context.startActivity(intent)
        (context as? FragmentActivity)?.overridePendingTransition(R.anim.mci_anim_slide_in_from_bottom_merci, android.R.anim.fade_out)
    }

    fun openPhysicalCardActivity(context: Context) {
        val intent = Intent(Foundation.params.appId + ".physical.card")
        // Always sends the DIGITAL enum name as a string, so the receiver compares names rather
        // than enum instances.
        intent.putExtra("TYPE", MCIAccountType.DIGITAL.name)
        // Casts to AppCompatActivity here instead of the FragmentActivity check the other routes
        // use.
        context.startActivity(intent)
        (context as? AppCompatActivity)?.overridePendingTransition(R.anim.mci_anim_slide_in_from_bottom_merci, android.R.anim.fade_out)
    }

    /**
     * The result comes back to the fragment under the caller's requestCode, and the
     * slide-from-bottom animation goes through the fragment's host activity if it is attached.
     */
    fun openEmailValidation(fragment: Fragment, requestCode: Int, isBackToOrigin: Boolean? = false) {
        val intent = Intent(Foundation.params.appId + ".emailValidation")
        intent.putExtra("isBackToOrigin", isBackToOrigin)
        fragment.startActivityForResult(intent, requestCode)
        fragment.activity?.overridePendingTransition(R.anim.mci_anim_slide_in_from_bottom_merci, android.R.anim.fade_out)
    }

    /**
     * Reuses the ".profile" action, and the two flags switch the profile screen into change-email
     * mode that returns a result to the fragment.
     */
    fun openChangeEmail(fragment: Fragment, requestCode: Int) {
        val intent = Intent(Foundation.params.appId + ".profile")
        intent.putExtra("isChangeEmail", true)
        intent.putExtra("isBackToOrigin", true)
        fragment.startActivityForResult(intent, requestCode)
        fragment.activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * The flow is passed as its enum name string, so the receiver must rebuild it from the
     * MCICustomerAddressFlow names.
     */
    fun openCustomerAddress(fragment: Fragment, account: MCICustomerAccount, flow: MCICustomerAddressFlow, requestCode: Int) {
        val intent = Intent(Foundation.params.appId + ".customer.address")
        intent.putExtra(NavExtras.CUSTOMER_ACCOUNT.name, account)
        intent.putExtra("customerAddressFlow", flow.name)
        fragment.startActivityForResult(intent, requestCode)
        fragment.activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * CLEAR_TASK only works together with NEW_TASK. Combined, they clear the current task and make
     * the splash screen its new root.
     */
    fun openSplash(context: Context, extras: SplashExtras) {
        val intent = Intent(Foundation.params.appId + ".splash")
        intent.putExtra("splashExtras", extras)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Without a launcher, the support request goes to EventDispatcher as an event carrying the
     * activity, and nothing happens if the activity is also null. With a launcher, the help screen
     * is launched directly, and the extras are used only on that path.
     */
    fun dispatchSupport(
        activity: FragmentActivity?,
        launcher: ActivityResultLauncher<Intent>? = null,
        extras: Bundle? = null
    ) {
        if (launcher == null) {
            activity?.let { act ->
                EventDispatcher.dispatchEvent(SupportRequestEvent(act))
            }
        } else {
            val intent = Intent(Foundation.params.appId + ".help")
            extras?.let { it -> intent.putExtras(it) }
            launcher.launch(intent)
        }
    }

    fun openCashOut(context: Context, account: MCICustomerAccount, action: MCIWalletAction) {
        val intent = Intent(Foundation.params.appId + ".cashout")
        intent.putExtra("extra_account", account)
        intent.putExtra("extra_wallet_action", action)
        context.startActivity(intent)
    }

    /**
     * The fade animation is passed as launch options because the launcher starts the activity
     * itself, and the result goes to the launcher's callback. All four ids may be null.
     */
    fun openDigitalAccountActivationPJ(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        productId: String?,
        issuerId: String?,
        nationalRegistration: String?,
        productDescription: String?
    ) {
        val options = ActivityOptionsCompat.makeCustomAnimation(
            context, android.R.anim.fade_in, android.R.anim.fade_out
        )
        val intent = Intent(Foundation.params.appId + ".customer.accountActivation")
        intent.putExtra("national_registration", nationalRegistration)
        intent.putExtra("issuer_id", issuerId)
        intent.putExtra("product_id", productId)
        intent.putExtra("product_description", productDescription)
        launcher.launch(intent, options)
    }

    /**
     * Starts the screen from the activity so the result arrives under the caller's requestCode;
     * the fade override comes after the start call.
     */
    fun openDigitalAccountActivationApproved(
        activity: FragmentActivity,
        accountName: String,
        onboardingId: String,
        requestCode: Int
    ) {
        val intent = Intent(Foundation.params.appId + ".customer.accountActivationApproved")
        intent.putExtra("account_name", accountName)
        intent.putExtra("onboarding_id", onboardingId)
        activity.startActivityForResult(intent, requestCode)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Works like the approved route but carries only the onboarding id.
     */
    fun openDigitalAccountActivationRejected(
        activity: FragmentActivity,
        onboardingId: String,
        requestCode: Int
    ) {
        val intent = Intent(Foundation.params.appId + ".customer.accountActivationRejected")
        intent.putExtra("onboarding_id", onboardingId)
        activity.startActivityForResult(intent, requestCode)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
