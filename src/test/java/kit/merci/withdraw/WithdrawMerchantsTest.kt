package kit.merci.withdraw

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renlania.AppRun
import foundation.merci.external.di.MCIWithdrawSupportDispatcher
import kit.merci.Merci
import kit.merci.withdraw.ui.WithdrawActivity
import kit.merci.withdraw.ui.WithdrawFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.host.JsSide
import stubs.host.Screen

/** Jobs 10 and 26: the Withdraw module from Merci.launch and from WithdrawManager.start; merchants nearby; help. */
@RunWith(RobolectricTestRunner::class)
class WithdrawMerchantsTest {

    /** Refuses the location permission when the screen asks it (as the user may), and waits for the merchant list. */
    private fun merchants(activity: FragmentActivity, ask: Boolean = true): List<String> {
        if (ask) {
            JsSide.awaitUntil { shadowOf(activity).lastRequestedPermission != null }
            val request = shadowOf(activity).lastRequestedPermission
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
        fun fragment() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .firstOrNull { it is WithdrawFragment && it.view != null }
        JsSide.awaitUntil { fragment() != null }
        val fragment = fragment()!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        JsSide.awaitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).flatMap { Screen.texts(list.getChildAt(it)).take(1) }
    }

    @Test
    fun withdrawShowsMerchantsAndHelp() {
        val run = AppRun()
        var helped: Activity? = null
        loadKoinModules(module { single { MCIWithdrawSupportDispatcher { helped = it } } })

        // Merci.launch: the module needs no login; the user refuses the location, so all merchants come, by name.
        var error: Throwable? = null
        Merci.launch(run.activity, Withdraw(enableSupport = true)) { error = it }
        JsSide.awaitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null || error != null }
        val withdraw = Screen.follow(run.activity) as WithdrawActivity
        val names = run.server.state.part { stubs.server.WithdrawState() }.merchants.map { it.name }.sorted()
        assertEquals(names, merchants(withdraw))

        // Help, in the toolbar (support enabled), goes to the host's withdraw support.
        withdraw.findViewById<View>(R.id.optionHelp).performClick()
        JsSide.awaitUntil { helped != null }
        assertEquals(withdraw, helped)

        // Withdrawing needs a logged customer: the log-in opens first.
        withdraw.findViewById<View>(R.id.button).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(next.component!!.className, next.component!!.className.startsWith("kit.merci.auth"))

        // WithdrawManager.start puts the same screen in the host's own container. The host activity
        // (ReactActivity) keeps permission answers from its fragments, so here the permission is
        // already granted: the device's fused location (host) has no fix, and all merchants come.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        WithdrawManager.start(run.activity, android.R.id.content)
        assertEquals(names, merchants(run.activity, ask = false))
        assertTrue(run.paths().count { it == "GET /api/v1/customers/withdrawal/merchants" } >= 2)
    }
}
