package kit.merci.offline.payment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renlania.AppRun
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.host.JsSide
import stubs.host.Screen

/** Drives the offline payment screens as a user would, over the program started by [AppRun]. */
object OfflineFlow {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Logs the customer in and calls launchPayment as the JavaScript side does; the payment home. */
    fun launchPayment(run: AppRun): Activity {
        run.authenticate()
        run.js.module.launchPayment()
        return open(nextStarted())
    }

    /**
     * Runs the main looper until the app starts an activity, and takes its intent. The system's
     * location permission dialog (the device's part) is left unanswered.
     */
    fun nextStarted(timeoutMillis: Long = 20_000): Intent {
        JsSide.awaitUntil(timeoutMillis) { skipPermissionDialogs() != null }
        return app.nextStartedActivity
    }

    fun skipPermissionDialogs(): Intent? {
        while (app.peekNextStartedActivity()?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) app.nextStartedActivity
        return app.peekNextStartedActivity()
    }

    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get().also { idle() }

    /** Hands [finished]'s result back to [caller], which started it with [request]. */
    fun returnResult(caller: Activity, request: Intent, finished: Activity) {
        shadowOf(caller).receiveResult(request, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        idle()
    }

    fun idle() = JsSide.awaitUntil { true }

    /** The shown view with [id], in the activity or in any of its fragments (dialogs included). */
    fun <T : View> find(activity: Activity, id: Int): T {
        val roots = listOf(activity.window.decorView) + fragments(activity).mapNotNull { it.view }
        return roots.firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf { v -> v.isShown } }
            ?: error("no view ${activity.resources.getResourceEntryName(id)} shown")
    }

    fun click(activity: Activity, id: Int) { find<View>(activity, id).performClick(); idle() }

    fun fragments(activity: Activity): List<Fragment> {
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::all)
        return (activity as FragmentActivity).supportFragmentManager.fragments.flatMap(::all)
    }

    /** The texts shown, in the activity and its fragments' dialogs. */
    fun texts(activity: Activity): List<String> =
        (listOf(activity.window.decorView) + fragments(activity).mapNotNull { it.view }).flatMap { Screen.texts(it) }.distinct()
}
