/*
 * Card data that Gson reads from JSON using the hyphenated keys, parcelled through a hand-written
 * Parceler rather than generated code. write and create must mirror each other field for field:
 * id, then a presence int and name for status, then seven strings, then a presence int and name
 * for type. status and type are var, so a card's state and kind can change after it is built.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class MCICard(
    val id: String?,
    @SerializedName("status-id")
    var status: MCICardStatus? = MCICardStatus.UNKNOWN,
    @SerializedName("expiration-date")
    val expirationDate: String?,
    @SerializedName("card-number")
    val cardNumber: String?,
    @SerializedName("holder-name")
    val holderName: String?,
    @SerializedName("card-name")
    val cardName: String?,
    @SerializedName("merci-token")
    val merciToken: String?,
    @SerializedName("token")
    val token: String?,
    val cvv2: String?,
    var type: MCICardType? = null
) : Parcelable {
    companion object : Parceler<MCICard> {
        override fun MCICard.write(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            // The mutable property is copied to a local so the null check smart-casts it to a
            // non-null value.
            val cardStatus = status
            if (cardStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Status is stored by constant name, and create rebuilds it with valueOf.
                parcel.writeString(cardStatus.name)
            }
            parcel.writeString(expirationDate)
            parcel.writeString(cardNumber)
            parcel.writeString(holderName)
            parcel.writeString(cardName)
            parcel.writeString(merciToken)
            parcel.writeString(token)
            parcel.writeString(cvv2)
            // Same presence-flag pattern as status; create reads the int first and only then the
            // name.
            val cardType = type
            if (cardType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(cardType.name)
            }
        }
        /**
         * Reads in exactly the order write wrote. A card parcelled with a null status comes back
         * null rather than UNKNOWN, because the 0 flag skips valueOf and bypasses the default.
         */
        override fun create(parcel: Parcel): MCICard {
            return MCICard(
                id = parcel.readString(),
                status = if (parcel.readInt() == 0) null else MCICardStatus.valueOf(parcel.readString()!!),
                expirationDate = parcel.readString(),
                cardNumber = parcel.readString(),
                holderName = parcel.readString(),
                cardName = parcel.readString(),
                merciToken = parcel.readString(),
                token = parcel.readString(),
                cvv2 = parcel.readString(),
                type = if (parcel.readInt() == 0) null else MCICardType.valueOf(parcel.readString()!!)
            )
        }
    }
}
