/*
 * Carries a ride's checkout input: origin and destination coordinates with address text, plus
 * category, amount, currency and an MCILocation. It flattens all of this to a Parcel so it can be
 * passed between Android components. writeToParcel and CREATOR.createFromParcel must keep the same
 * field order, because a Parcel is read back in the sequence it was written.
 */
package kit.merci.checkout_v2.model

import android.os.Parcel
import android.os.Parcelable

import foundation.merci.external.data.model.MCILocation

class MCITaxis99CustomInputData(
    val merchantId: String,
    val latOrigin : Double,
    val lngOrigin : Double,
    val streetOrigin: String,
    val numberOrigin: String,
    val referenceOrigin: String,
    val latDestination : Double,
    val lngDestination : Double,
    val streetDestination: String,
    val numberDestination: String,
    val referenceDestination: String,
    val categoryId: String,
    val amount: String,
    val currency: String = "BRL",
    val location: MCILocation
): MCICheckoutCustomInputData {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fifteen values in constructor order; a new field must be added here and at the same
     * position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantId)
        parcel.writeDouble(latOrigin)
        parcel.writeDouble(lngOrigin)
        parcel.writeString(streetOrigin)
        parcel.writeString(numberOrigin)
        parcel.writeString(referenceOrigin)
        parcel.writeDouble(latDestination)
        parcel.writeDouble(lngDestination)
        parcel.writeString(streetDestination)
        parcel.writeString(numberDestination)
        parcel.writeString(referenceDestination)
        parcel.writeString(categoryId)
        parcel.writeString(amount)
        // currency is written even when left at its BRL default, so the reader always finds a
        // string at this position.
        parcel.writeString(currency)
        parcel.writeParcelable(location, flags)
    }

    companion object CREATOR : Parcelable.Creator<MCITaxis99CustomInputData> {
        override fun createFromParcel(parcel: Parcel): MCITaxis99CustomInputData {
            // Each string read is forced non-null with !!, so a Parcel holding a null string or no
            // location throws NullPointerException here.
            return MCITaxis99CustomInputData(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<MCILocation>(MCITaxis99CustomInputData::class.java.classLoader)!!
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<MCITaxis99CustomInputData?> {
            return arrayOfNulls(size)
        }
    }

}
