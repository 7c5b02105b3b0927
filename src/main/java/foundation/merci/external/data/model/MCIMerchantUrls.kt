/*
 * Groups optional URL strings for a merchant; every field defaults to null, and the whole set can
 * be parcelled.
 */
package foundation.merci.external.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MCIMerchantUrls(
    val icon: String? = null,
    val banner: String? = null,
    val terms: String? = null,
    val tutorial: String? = null,
    val webview: String? = null
) : Parcelable
