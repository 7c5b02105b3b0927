/*
 * A click listener contract adding performClick, the callback that throttled implementations
 * invoke.
 */
package foundation.merci.external.util.view

import android.view.View

interface ITimedClickListener : View.OnClickListener {
    fun performClick()
}
