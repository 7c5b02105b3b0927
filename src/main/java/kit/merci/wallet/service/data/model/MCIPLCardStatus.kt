/*
 * Wraps a single non-null PLCardStatus value, kept through code shrinking by @Keep.
 */
package kit.merci.wallet.service.data.model

import androidx.annotation.Keep

@Keep
data class MCIPLCardStatus(
    @Keep
    val status: PLCardStatus,
)
