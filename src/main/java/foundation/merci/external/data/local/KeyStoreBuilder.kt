/*
 * Creates the keystore wrapper for a given Context.
 */
package foundation.merci.external.data.local

import android.content.Context

internal object KeyStoreBuilder {

    fun build(context: Context) = KeyStoreWrapper.instantiate(context)

}
