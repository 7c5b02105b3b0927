/*
 * Holds an error body returned by the server, with Gson field names set by SerializedName, and
 * exposes its numeric code as an MCIInternalServerError. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because Parcel values are read back
 * purely by position. The nullable Int and the nested alert are each preceded by a 0/1 presence
 * flag.
 */
package foundation.merci.external.data.network.exception

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MerciHttpError(
    val status: String? = null,
    val error: String? = null,
    @SerializedName("code")
    internal val internalServerErrorCode: Int? = null,
    /**
     * Title of alert response
     */
    @SerializedName("user-title-alert")
    var title: String? = null,
    /**
     * Response message
     */
    @SerializedName("user-text-alert")
    val message: String? = null,
    @SerializedName("alert-ui")
    val alertUI: MerciHttpErrorAlert?
) : Parcelable {

    /**
     * This is computed on each access, so a code of 15008 reads as INVALID_CODE and a missing code
     * reads as UNKNOWN.
     */
    val internalServerError: MCIInternalServerError
        get() = MCIInternalServerError.fromCode(internalServerErrorCode)

    /**
     * This is an exact, case-sensitive comparison with the error field, and a null error gives
     * false.
     */
    fun isPendingTransaction() = error == "pending transaction"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerciHttpError?> = object : Parcelable.Creator<MerciHttpError?> {
            override fun createFromParcel(parcel: Parcel): MerciHttpError? {
                // Reads in exactly the order writeToParcel writes: two strings, a flagged Int, two
                // strings, then a flagged alert. A flag of 0 maps back to null, and reading the
                // Int without its flag would shift every later field.
                return MerciHttpError(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else MerciHttpErrorAlert.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MerciHttpError?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.status)
        parcel.writeString(this.error)
        // writeInt cannot carry null, so the 0/1 flag lets createFromParcel tell a missing code
        // apart.
        if (internalServerErrorCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(internalServerErrorCode)
        }
        parcel.writeString(this.title)
        parcel.writeString(this.message)

        if (this.alertUI == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The alert's fields are written inline rather than as a nested Parcelable, which
            // matches MerciHttpErrorAlert.CREATOR.createFromParcel on the read side.
            this.alertUI.writeToParcel(parcel, flags)
        }
    }
}
