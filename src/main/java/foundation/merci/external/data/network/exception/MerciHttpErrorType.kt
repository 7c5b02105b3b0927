/*
 * Classifies HTTP failures into named cases from the status code. A case is written to and read
 * from a Parcel by its name.
 */
package foundation.merci.external.data.network.exception

import android.os.Parcel
import android.os.Parcelable

enum class MerciHttpErrorType : Parcelable {
    CONNECTION_ERROR,
    NO_CONTENT, // # 404
    SERVER_ERROR,
    SERVER_ERROR_UNAUTHORIZED, // # 401
    UNAVAILABLE_FOR_LEGAL_REASONS, // # 451
    OFFLINE_SERVER, // # 423
    OUTDATED_APP, // # 426
    INVALID_EXTERNAL_TOKEN, // # 412
    UNKNOWN;


    companion object {

        /**
         * Any status without its own case falls to SERVER_ERROR, for example 500 or 403.
         * CONNECTION_ERROR and UNKNOWN are never produced here.
         */
        fun fromHttpErrorCode(code: Int): MerciHttpErrorType {
           return when(code) {
               404 -> NO_CONTENT
               423 -> OFFLINE_SERVER
               426 -> OUTDATED_APP
               451 -> UNAVAILABLE_FOR_LEGAL_REASONS
               401 -> SERVER_ERROR_UNAUTHORIZED
               412 -> INVALID_EXTERNAL_TOKEN
               else -> SERVER_ERROR
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MerciHttpErrorType> = object : Parcelable.Creator<MerciHttpErrorType> {
            override fun createFromParcel(parcel: Parcel): MerciHttpErrorType {
                // This needs a non-null name from writeToParcel. A missing string throws on the
                // non-null assertion, and an unmatched name throws in valueOf.
                val name: String = parcel.readString()!!
                return MerciHttpErrorType.valueOf(name)
            }

            override fun newArray(size: Int): Array<MerciHttpErrorType?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }
}
