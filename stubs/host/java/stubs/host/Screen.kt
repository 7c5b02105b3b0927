// Run tooling for the start example and the tests under Robolectric (no device here): follows the
// activities that the app starts, and tells what the screen shows (activity, fragments, visible
// texts), or draws it to a PNG.
package stubs.host

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

object Screen {

    private val started = mutableListOf<Activity>()

    /** Creates and resumes each activity that the app has started since the last call; the newest shows. */
    fun follow(current: Activity): Activity {
        var top = started.lastOrNull { !it.isFinishing } ?: current
        while (true) {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
            // An intent for another app (a share sheet, a settings page) leaves the screen as it is.
            val component = intent.component ?: continue
            val type = Class.forName(component.className).asSubclass(Activity::class.java)
            top = Robolectric.buildActivity(type, intent).setup().get()
            started += top
            JsSide.awaitUntil { true }
        }
        return top
    }

    fun describe(activity: Activity): String = buildString {
        appendLine("activity: ${activity.javaClass.name}")
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach {
            appendLine("fragment: ${it.javaClass.name}")
        }
        windows(activity).flatMap { texts(it) }.forEach { appendLine("text: $it") }
    }

    /** The activity's window and, over it, the dialogs that show, newest last. */
    private fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { dialog ->
            dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
        }.mapNotNull { it.window?.decorView }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is WebView -> listOfNotNull(shadowOf(view).lastLoadedUrl?.let { "web page: $it" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the shown text [text] at its centre, as a user would. */
    fun tap(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val windows = windows(activity)
        val (root, view) = windows.asReversed().firstNotNullOfOrNull { root -> find(root)?.let { root to it } }
            ?: error("no '$text' on screen: ${windows.flatMap { texts(it) }}")
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
    }

    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        windows(activity).forEach { it.draw(Canvas(bitmap)) }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
