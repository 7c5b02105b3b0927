/*
 * Parcelable pair of a merchant and a phone number string, passed between screens as one value.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Parcelable
import foundation.merci.external.data.model.MCIMerchant
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneNumberFragmentResult(
  val merchant: MCIMerchant,
  val phoneNumber: String
) : Parcelable
