/*
 * Throttles clicks. performClick runs only when more than 1000 ms of elapsed realtime have passed
 * since the last accepted click, and earlier taps are dropped.
 */
package foundation.merci.external.util.view

import android.os.SystemClock
import android.view.View

abstract class TimedClickListener : View.OnClickListener, ITimedClickListener {
    private var time: Long = 0

    override fun onClick(v: View?) {
        val now: Long = SystemClock.elapsedRealtime()
        if (now - time > 1000) {
            time = now
            performClick()
        }
    }
}
