/*
 * Callback for session clearing, a suspend function that receives an Android Context.
 */
package foundation.merci.external

import android.content.Context

interface MCISessionObserver {
    suspend fun onSessionCleared(context: Context)
}
