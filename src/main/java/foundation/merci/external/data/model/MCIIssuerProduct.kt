/*
 * Models one issuer product with its status and optional onboarding state, parcelled in a fixed
 * order: two strings, the status enum name, a 0/1 flag followed by the onboarding object, and the
 * exclusivity boolean as an int. The Parcel constructor reads in that same order, and both
 * onboarding helpers return false when onboarding is null.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class MCIIssuerProduct(
    val id: String? = null,
    val description: String? = null,
    val status: ProductStatus = ProductStatus.UNKNOWN,
    val onboarding: MCIIssuerProductOnboarding?,
    @SerializedName("whitelabel-exclusive")
    val whiteLabelExclusive: Boolean = false,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MCIIssuerProduct> {
            override fun createFromParcel(source: Parcel) = MCIIssuerProduct(source)
            override fun newArray(size: Int): Array<MCIIssuerProduct?> = arrayOfNulls(size)
        }
    }

    private constructor(
        source: Parcel,
    ) : this(
        source.readString(),
        source.readString(),
        source
            .readString()
            .let { ProductStatus.valueOf(it!!) },
        source.run {
            when {
                readInt() == 0 -> null
                else -> MCIIssuerProductOnboarding.CREATOR.createFromParcel(this@run)
            }
        },
        source
            .readInt()
            .let { it != 0 },
    )

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(description)
        dest.writeString(status.name)
        dest.run {
            when {
                onboarding == null -> writeInt(0)

                else -> {
                    writeInt(1)
                    onboarding.writeToParcel(this, flags)
                }
            }
        }
        // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (whiteLabelExclusive) 1 else 0)
    }

    val isOnboardingInProgress: Boolean
        get() = onboarding?.isInProgress == true

    fun onboardingNeedsReprocess(): Boolean =
        onboarding?.needsReprocess() == true
}
