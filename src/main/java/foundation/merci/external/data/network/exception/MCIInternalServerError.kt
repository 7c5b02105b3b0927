/*
 * Maps numeric error codes sent by the server to named cases, falling back to UNKNOWN. A case is
 * passed through a Parcel by writing and reading the constant's name.
 */
package foundation.merci.external.data.network.exception

import android.os.Parcel
import android.os.Parcelable

/**
 * MCI Internal server codes
 */
enum class MCIInternalServerError: Parcelable {
    INVALID_CODE, // # 15008
    SESSION_BLOCKED, // # 15003
    TRIES_REACHED, // # 15017
    CURRENT_EMAIL_OR_PHONE, // # 15019
    PAYMENT_AFTER_TIME_WINDOW, // # 6120
    ADDRESS_TYPE_HAS_EXISTS, // # 15031

    /**
     * Not MCI error - Error unknown just to control default message
     */
    UNKNOWN;

    companion object {

        /**
         * A null code, or any code not listed such as 500, yields UNKNOWN.
         */
        fun fromCode(code: Int?) = when (code) {
            15008 -> INVALID_CODE
            15003 -> SESSION_BLOCKED
            15017 -> TRIES_REACHED
            15019 -> CURRENT_EMAIL_OR_PHONE
            6120 -> PAYMENT_AFTER_TIME_WINDOW
            15031 -> ADDRESS_TYPE_HAS_EXISTS
            else -> UNKNOWN
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MCIInternalServerError> = object : Parcelable.Creator<MCIInternalServerError> {
            override fun createFromParcel(parcel: Parcel): MCIInternalServerError {
                // This expects the name written by writeToParcel. A null string throws on the
                // non-null assertion, and valueOf throws if the name matches no constant, so
                // renaming a constant breaks reading a name written under the old one.
                val name: String = parcel.readString()!!
                return MCIInternalServerError.valueOf(name)
            }

            override fun newArray(size: Int): Array<MCIInternalServerError?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }
}
