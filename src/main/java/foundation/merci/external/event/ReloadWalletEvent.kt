/*
 * Event asking callbacks to reload a wallet, optionally for one customer account.
 */
package foundation.merci.external.event

import android.content.Context

internal data class ReloadWalletEvent(
    val context: Context,
    val customerAccountId: String?=null
) : Event()
