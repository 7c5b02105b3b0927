/*
 * Holds one titled phone number with an availability flag; all fields may be null.
 */
package foundation.merci.external.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MCIPhoneNumber(
    val available: Boolean? = null,
    val title: String? = null,
    val number: String? = null
) : Parcelable
