/*
 * Groups phone numbers under a title and an availability flag; the contact type defaults to PHONE
 * when it is not given.
 */
package foundation.merci.external.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MCIPhoneSupport(
    val available: Boolean? = null,
    val title: String? = null,
    val numbers: List<MCIPhoneNumber>? = null,
    val type: MCIContactType = MCIContactType.PHONE
) : Parcelable
