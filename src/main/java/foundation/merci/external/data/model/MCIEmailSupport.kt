/*
 * Parcelable email-support contact settings in which every field is optional except type, which
 * defaults to EMAIL.
 */
package foundation.merci.external.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MCIEmailSupport(
    val available: Boolean? = null,
    val title: String? = null,
    val email: String? = null,
    val subject: String? = null,
    val type: MCIContactType = MCIContactType.EMAIL
) : Parcelable
