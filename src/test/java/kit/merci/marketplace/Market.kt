/*
 * Drives the app under Robolectric the way a user would, starting from an authenticated AppRun and
 * launching the marketplace through the JS module. After each start, next() follows the new
 * activity and waits for the UI to settle. texts(), click() and find() read and act on the views
 * of the current `screen`, including open dialog fragments, and denyLocation() answers permission
 * prompts. `screen` only moves forward through next(), so a test that finishes activities must set
 * it back itself. Checkout takes the checkout activity started for a result, builds it directly,
 * pays, and dispatches the result to the caller's registry.
 */
package kit.merci.marketplace

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renlania.AppRun
import androidx.fragment.app.DialogFragment
import kit.merci.checkout_v2.strategy.CheckoutStrategy
import kit.merci.checkout_v2.ui.CheckoutActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.host.JsSide
import stubs.host.Screen
import stubs.server.CheckoutState
import stubs.server.MarketState

/** The program started as the JS side does, a logged customer, and the marketplace home opened. */
internal class Market {
    /**
     * getOrThrow() makes construction fail if authentication fails, so every test that builds a
     * Market starts with a logged-in customer.
     */
    val run = AppRun().also { it.authenticate().getOrThrow() }
    /**
     * A getter, not a stored value: each read asks run.server.state for its part again, so edits
     * made through it act on the server's current state.
     */
    val market: MarketState get() = run.server.state.part { MarketState() }
    /**
     * Starts as the host activity. Only next() advances it; tests reassign it after finishing
     * screens so that clicks and text reads target the right window.
     */
    var screen: Activity = run.activity

    /**
     * launchMarketPay is called as the JS side would call it. The home counts as open only once an
     * activity has been started, which next() waits for.
     */
    fun openHome(): Activity {
        run.js.module.launchMarketPay()
        return next()
    }

    /** Waits for the app to start an activity and shows it. */
    fun next(): Activity {
        // Only peeks at the next started activity, so the queue is left for Screen.follow to turn
        // into the new screen.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        JsSide.awaitUntil { app.peekNextStartedActivity() != null }
        screen = Screen.follow(screen)
        settle()
        return screen
    }

    /**
     * Waits by wall-clock time: the condition only turns true once `millis` (300 by default) have
     * passed, which gives pending UI and network work time to run.
     */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        JsSide.awaitUntil { System.currentTimeMillis() > end }
    }

    /**
     * Dialog fragments draw in their own windows, so the activity's decor view alone would miss
     * their texts; the texts of both are joined.
     */
    fun texts(a: Activity = screen): List<String> = Screen.texts(a.window.decorView) + dialogTexts(a)

    /**
     * Fragments that are not dialog fragments, or whose dialog or window is null, are dropped by
     * mapNotNull before their texts are read.
     */
    private fun dialogTexts(a: Activity): List<String> =
        allFragments(a).mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }.flatMap { Screen.texts(it) }

    /**
     * Depth-first, with each fragment listed before its children. An activity that is not a
     * FragmentActivity yields an empty list.
     */
    fun allFragments(a: Activity = screen): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return (a as? FragmentActivity)?.supportFragmentManager?.fragments?.flatMap { walk(it) }.orEmpty()
    }

    /**
     * Because of the walk order, last() gives the deepest and latest-added match. It throws
     * NoSuchElementException when none is present.
     */
    inline fun <reified T : Fragment> fragment(): T = allFragments().filterIsInstance<T>().last()

    /** Clicks the view showing [text] (or its nearest clickable parent). */
    fun click(text: String, root: View = screen.window.decorView) {
        // Matches only shown TextViews whose text equals `text` exactly. On failure the error
        // lists every text on screen to help diagnosis.
        val view = find(root) { it is TextView && it.isShown && it.text?.toString() == text }
            ?: error("no '$text' on screen: ${texts()}")
        // Climbs parents until one is clickable; if none is, the text view itself gets the click.
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: view).performClick()
        settle()
    }

    /**
     * Pre-order search: the first matching view in depth-first order is returned, or null if none
     * matches.
     */
    fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Forces a measure and layout 1080 wide and at most 4000 tall, so the recycler binds view
     * holders without a drawn frame. Positions that do not fit in that height have no holder and
     * raise the error.
     */
    fun itemAt(recycler: RecyclerView, position: Int): View {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
        return recycler.findViewHolderForAdapterPosition(position)?.itemView ?: error("no item $position")
    }

    /** Answers the location permission request of [a] as the user refusing it (the code's no-location branch). */
    fun denyLocation(a: Activity = screen) {
        // Waits until the activity has requested a permission, then calls its result callback
        // directly with every requested permission marked as denied.
        val shadow = shadowOf(a)
        JsSide.awaitUntil { shadow.lastRequestedPermission != null }
        val request = shadow.lastRequestedPermission
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        settle()
    }

    /** The intent of the next started activity, without showing it. */
    fun nextIntent(): Intent {
        // Unlike next(), this takes the intent off the queue, so no later next() will follow that
        // activity.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        JsSide.awaitUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /**
     * Request lines recorded by the run, in the form "GET /api/v1/customers/home" that tests match
     * against.
     */
    fun requests(): List<String> = run.paths()

    val checkout: CheckoutState get() = run.server.state.part { CheckoutState() }

    /** The checkout that [caller] started for a result: its strategy, and paying with the preselected account. */
    inner class Checkout(private val caller: FragmentActivity) {
        /**
         * nextIntent() removes the app-level start so next() will not follow it. The caller's
         * shadow still holds the for-result record with the request code and intent.
         */
        private val request = run {
            nextIntent() // shown here rather than by Screen.follow
            shadowOf(caller).nextStartedActivityForResult
        }
        /**
         * The non-null assertion fails the test at once if the intent carries no checkout
         * strategy.
         */
        val strategy: CheckoutStrategy = CheckoutStrategy.fromIntent(request.intent)!!
        /**
         * Lazy, so the checkout activity is built only when first used, after checking that the
         * intent targets CheckoutActivity.
         */
        val activity: FragmentActivity by lazy {
            assertEquals(CheckoutActivity::class.java.name, request.intent.component!!.className)
            Robolectric.buildActivity(CheckoutActivity::class.java, request.intent).setup().get().also { settle() }
        }

        /** Pays with the customer's only account and hands the result back to [caller], as the system does. */
        fun pay(): Any? {
            // The payment sheet is a dialog fragment one level below the activity's fragments. The
            // first one that is added and showing is used; first() throws if there is none.
            val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<DialogFragment>().first { it.isAdded && it.dialog?.isShowing == true }
            val button = sheet.requireDialog().findViewById<View>(kit.merci.checkout_v2.R.id.payButton)
            // Waits for the button to become enabled (the account must be preselected), clicks it,
            // and waits until the checkout finishes itself.
            JsSide.awaitUntil { button.isEnabled }
            button.performClick()
            JsSide.awaitUntil { activity.isFinishing }
            val shadow = shadowOf(activity)
            // Hands the checkout's result code and intent to the caller's activityResultRegistry
            // under the original request code, so the caller's result callback runs.
            caller.activityResultRegistry.dispatchResult(request.requestCode, shadow.resultCode, shadow.resultIntent)
            settle()
            // Returns the parcelable result extra, or null when the checkout set no result intent.
            return shadow.resultIntent?.getParcelableExtra<android.os.Parcelable>(CheckoutStrategy.EXTRA_RESULT)
        }
    }
}
