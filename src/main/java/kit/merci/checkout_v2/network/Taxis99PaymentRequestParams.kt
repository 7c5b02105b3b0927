/*
 * Holds the request data for a Taxis99 ride payment and lets it travel both as JSON and inside an
 * Android Parcel. The Gson annotations map most properties to hyphenated keys such as "from-lat".
 * Properties without an annotation keep their Kotlin names as keys. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because a Parcel is read
 * purely by position.
 */
package kit.merci.checkout_v2.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import foundation.merci.external.data.model.MCILocation

/**
 * Origin and destination each combine coordinates with street, number and reference text, and
 * every property is non-null.
 */
data class Taxis99PaymentRequestParams(
    @SerializedName("customer-id") val customerId: String,
    @SerializedName("transaction-id") val transactionId: String,
    @SerializedName("product-id") val productId: String,
    @SerializedName("merchant-id") val merchantId: String,
    @SerializedName("from-lat") val latOrigin: Double,
    @SerializedName("from-long") val lngOrigin: Double,
    @SerializedName("from-street") val streetOrigin: String,
    @SerializedName("from-number") val numberOrigin: String,
    @SerializedName("from-reference") val referenceOrigin: String,
    @SerializedName("to-lat") val latDestination: Double,
    @SerializedName("to-long") val lngDestination: Double,
    @SerializedName("to-street") val streetDestination: String,
    @SerializedName("to-number") val numberDestination: String,
    @SerializedName("to-reference") val referenceDestination: String,
    @SerializedName("category-id") val categoryId: String,
    @SerializedName("phone-number") val phoneNumber: String,
    val amount: String,
    val currency: String,
    val cpf: String,
    val token: String,
    val location: MCILocation
) : PaymentParams() {
    /**
     * Returns 0 because no field needs special marshalling such as a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Each value goes out in the order the constructor lists it. Adding, removing or moving a
     * write without the same change in createFromParcel misaligns every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(customerId)
        writeString(transactionId)
        writeString(productId)
        writeString(merchantId)
        writeDouble(latOrigin)
        writeDouble(lngOrigin)
        writeString(streetOrigin)
        writeString(numberOrigin)
        writeString(referenceOrigin)
        writeDouble(latDestination)
        writeDouble(lngDestination)
        writeString(streetDestination)
        writeString(numberDestination)
        writeString(referenceDestination)
        writeString(categoryId)
        writeString(phoneNumber)
        writeString(amount)
        writeString(currency)
        writeString(cpf)
        writeString(token)
        // The location is nested as its own Parcelable and reuses the caller's flags.
        writeParcelable(location, flags)
    }

    companion object {
        /**
         * The annotation exposes CREATOR as a static field, which Android looks up by name when it
         * rebuilds the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Taxis99PaymentRequestParams> = object : Parcelable.Creator<Taxis99PaymentRequestParams> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // The !! assertions turn a missing string into a NullPointerException. The writer
                // only stores non-null properties, so this can only fail on a Parcel that
                // writeToParcel did not produce.
                Taxis99PaymentRequestParams(
                    customerId = readString()!!,
                    transactionId = readString()!!,
                    productId = readString()!!,
                    merchantId = readString()!!,
                    latOrigin = readDouble(),
                    lngOrigin = readDouble(),
                    streetOrigin = readString()!!,
                    numberOrigin = readString()!!,
                    referenceOrigin = readString()!!,
                    latDestination = readDouble(),
                    lngDestination = readDouble(),
                    streetDestination = readString()!!,
                    numberDestination = readString()!!,
                    referenceDestination = readString()!!,
                    categoryId = readString()!!,
                    phoneNumber = readString()!!,
                    amount = readString()!!,
                    currency = readString()!!,
                    cpf = readString()!!,
                    token = readString()!!,
                    location = readParcelable<MCILocation>(Taxis99PaymentRequestParams::class.java.classLoader)!!
                )
            }

            // Returns an array of nulls of the requested size for Parcel's typed-array support.
            override fun newArray(size: Int): Array<Taxis99PaymentRequestParams?> = arrayOfNulls(size)
        }
    }
}
