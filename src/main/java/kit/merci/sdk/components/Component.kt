/*
 * Contract for a pluggable module: it reports the module it serves and starts it for an activity,
 * with a callback taking an optional error.
 */
package kit.merci.sdk.components

import androidx.appcompat.app.AppCompatActivity

import foundation.merci.external.exception.ExceptionError

interface Component {
    fun start(module: MCIModule, activity: AppCompatActivity, callback: (ExceptionError?) -> Unit)

    val module: MCIModule
}
