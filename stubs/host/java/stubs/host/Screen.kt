// Run tooling for the start example and the tests under Robolectric (no device here): follows the
// activities that the app starts, and tells what the screen shows (activity, fragments, visible
// texts), or draws it to a PNG.
package stubs.host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        texts(activity.window.decorView).forEach { appendLine("text: $it") }
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the shown text [text] (through its nearest clickable parent), as a user would. */
    fun tap(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView) ?: error("no '$text' on screen: ${texts(activity.window.decorView)}")
        while (!view.isClickable) view = view.parent as? View ?: break
        view.performClick()
    }

    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
