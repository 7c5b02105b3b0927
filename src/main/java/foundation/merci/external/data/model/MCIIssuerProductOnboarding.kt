/*
 * Holds a product's onboarding status, document type and whether the front, back and selfie images
 * are present. It is parcelled as the status name, three 0/1 ints and the doc type name, and read
 * back in that order. The two predicates never both hold, because reprocessing needs all three
 * images, and that makes isInProgress false.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class MCIIssuerProductOnboarding(
    private val status: ProductOnboardingStatus = ProductOnboardingStatus.UNKNOWN,
    @SerializedName("image-doc-front")
    val imageDocFront: Boolean,
    @SerializedName("image-doc-back")
    val imageDocBack: Boolean,
    @SerializedName("image-selfie")
    val imageSelfie: Boolean,
    @SerializedName("doc-type")
    val docType: ProductOnboardingDocType = ProductOnboardingDocType.UNKNOWN,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MCIIssuerProductOnboarding> {
            override fun createFromParcel(source: Parcel) = MCIIssuerProductOnboarding(source)
            override fun newArray(size: Int): Array<MCIIssuerProductOnboarding?> = arrayOfNulls(size)
        }
    }

    private constructor(
        source: Parcel,
    ) : this(
        source.readString()
            .let { ProductOnboardingStatus.valueOf(it!!) },
        source.readInt().let { it != 0 },
        source.readInt().let { it != 0 },
        source.readInt().let { it != 0 },
        source.readString()
            .let { ProductOnboardingDocType.valueOf(it!!) },
    )

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.apply {
            writeString(status.name)
            writeInt(if (imageDocFront) 1 else 0)
            writeInt(if (imageDocBack) 1 else 0)
            writeInt(if (imageSelfie) 1 else 0)
            writeString(docType.name)
        }
    }

    val isInProgress: Boolean
        get() {
            // True if any image is missing; for example, front true, back false and selfie true
            // gives true.
            return !imageDocBack || !imageDocFront || !imageSelfie
        }

    fun needsReprocess(): Boolean {
        // Only a PENDING status with all three images present gives true; the same images under
        // any other status give false.
        return status == ProductOnboardingStatus.PENDING &&
            imageDocBack && imageDocFront && imageSelfie
    }
}
