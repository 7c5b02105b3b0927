/*
 * Contract for discovering components and starting one by module. The constant is the text that
 * ComponentProvider looks for inside manifest meta-data keys.
 */
package kit.merci.sdk.components

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import foundation.merci.external.exception.ExceptionError

internal interface ComponentFactory {
    fun discoverComponents(context: Context)
    fun startComponentModule(module: MCIModule, activity: AppCompatActivity, callback: (ExceptionError?) -> Unit)

    companion object {
        const val METADATA_COMPONENT_NAME = "kit.merci.sdk.components.MCI_DEPENDENCIES"
    }
}
