/*
 * Parcelable sealed hierarchy of dynamic-link parameters in which each variant fixes selectTab,
 * true only for MarketPlace. fromUri turns a URI's id query parameter into parameters for a given
 * module.
 */
package foundation.merci.external.data.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MCIDynamicLinkParams(val selectTab: Boolean): Parcelable {

    companion object {
        const val EXTRA = "dynamicLinkParams"

        fun fromUri(module: MCIDynamicLinkModule, uri: Uri): MCIDynamicLinkParams? {

            val id = uri.getQueryParameter("id")
            return when(module) {
                MCIDynamicLinkModule.MARKET_PLACE -> {
                    // A missing or empty id gives null, and every module other than MARKET_PLACE
                    // also gives null, so fromUri never builds a Pix.
                    if (!id.isNullOrEmpty()) {
                        MarketPlace(id)
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
    }

    @Parcelize
    data class Pix(val qrCode: String) : MCIDynamicLinkParams(false)

    @Parcelize
    data class MarketPlace(val merchantId: String) : MCIDynamicLinkParams(true)
}
