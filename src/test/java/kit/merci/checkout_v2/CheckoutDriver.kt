package kit.merci.checkout_v2

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.renlania.AppRun
import foundation.merci.external.data.model.MCIPaymentResult
import kit.merci.Merci
import kit.merci.checkout_v2.strategy.CheckoutContract
import kit.merci.checkout_v2.strategy.CheckoutStrategy
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.host.JsSide
import stubs.server.CheckoutState
import stubs.server.State

/** Logs the customer in and loads the wallet, as the host does before a module starts (Merci.listAccounts). */
fun AppRun.login() {
    authenticate().getOrThrow()
    var error: Throwable? = null
    var done = false
    Merci.listAccounts(activity) { _, e -> error = e; done = true }
    JsSide.awaitUntil { done }
    error?.let { throw it }
}

val AppRun.checkoutState get() = server.state.part { CheckoutState() }

fun AppRun.wallet(): List<State.Account> = server.state.walletOf(AppRun.CPF)

/** Any dialog fragment with [tag] anywhere in [activity]'s fragment managers. */
fun findDialog(activity: FragmentActivity, tag: String): DialogFragment? {
    fun search(fm: FragmentManager): DialogFragment? =
        (fm.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.isAdded } ?: fm.fragments.firstNotNullOfOrNull { search(it.childFragmentManager) }
    return search(activity.supportFragmentManager)
}

fun DialogFragment.view(id: Int): View = requireDialog().findViewById(id)

/**
 * A checkout that [start] starts from [caller] (a module's own launcher, or [Checkout.of]): the
 * started CheckoutActivity is created from its intent, and its result is handed back to the
 * caller's launchers when it finishes, as the system does.
 */
class Checkout(private val caller: ComponentActivity, start: () -> Unit) {
    var returned = false
        private set
    var result: MCIPaymentResult? = null
        private set
    private val request = run {
        start()
        JsSide.awaitUntil { true }
        shadowOf(caller).nextStartedActivityForResult
    }
    val activity: FragmentActivity = Robolectric.buildActivity(
        Class.forName(request.intent.component!!.className).asSubclass(Activity::class.java), request.intent,
    ).setup().get() as FragmentActivity

    init {
        JsSide.awaitUntil { true }
    }

    /** The accounts sheet (CheckoutAccountsFragment) or null when none shows. */
    val sheet: DialogFragment?
        get() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().firstOrNull { it.isAdded && it.dialog?.isShowing == true }

    fun view(id: Int): View = sheet!!.view(id)

    /** The account cards, once the list has [count] of them. */
    fun cards(count: Int): RecyclerView {
        val recycler = view(R.id.recyclerView) as RecyclerView
        JsSide.awaitUntil { recycler.adapter?.itemCount == count }
        return recycler
    }

    /** Taps the card at [index] of [count]. */
    fun choose(index: Int, count: Int) {
        val recycler = cards(count)
        recycler.scrollToPosition(index)
        JsSide.awaitUntil { recycler.findViewHolderForAdapterPosition(index) != null }
        recycler.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        JsSide.awaitUntil { true }
    }

    fun pay() {
        view(R.id.payButton).performClick()
        JsSide.awaitUntil { true }
    }

    /** Waits for the checkout to finish and hands its result back to the caller, as the system does. */
    fun awaitResult(): MCIPaymentResult? {
        JsSide.awaitUntil { activity.isFinishing }
        val shadow = shadowOf(activity)
        caller.activityResultRegistry.dispatchResult(request.requestCode, shadow.resultCode, shadow.resultIntent)
        JsSide.awaitUntil { true }
        return result
    }

    companion object {
        private var count = 0

        /** [strategy] started as the modules start it: dispatch with a CheckoutContract launcher registered on [caller]. */
        fun of(caller: ComponentActivity, strategy: CheckoutStrategy): Checkout {
            lateinit var checkout: Checkout
            val launcher = caller.activityResultRegistry.register("checkout-${count++}", CheckoutContract<MCIPaymentResult>()) {
                checkout.returned = true
                checkout.result = it
            }
            checkout = Checkout(caller) { strategy.dispatch(caller, launcher) }
            return checkout
        }
    }
}
