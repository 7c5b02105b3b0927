/*
 * Models a wallet action that Gson reads from JSON using the serialized names and that is passed
 * between Android components as a Parcelable. The three only* checks classify the action by which
 * of TED, BANK_SLIP and PL appear in serviceTypes, and each returns false when the list is null.
 * The parcel constructor reads fields in exactly the order writeToParcel writes them, with an int
 * flag before the nullable list and before each element.
 */
package foundation.merci.external.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MCIWalletAction(
    val name: String,
    val type: MCIWalletActionType = MCIWalletActionType.UNKNOWN,
    val enabled: Boolean,
    @SerializedName("icon-url")
    val iconUrl: String?,
    @SerializedName("service-types")
    val serviceTypes: List<MCIAccountActionServiceType?>?,
    @SerializedName("action-url")
    val actionUrl: String?
) : Parcelable {
    /**
     * True only when the list holds BANK_SLIP but neither TED nor PL, and other entries, nulls
     * included, are ignored: [BANK_SLIP, null] gives true, [BANK_SLIP, TED] gives false.
     */
    fun onlySlip(): Boolean =
        this.serviceTypes?.let {
            !(it.contains(MCIAccountActionServiceType.TED)) &&
                it.contains(MCIAccountActionServiceType.BANK_SLIP) &&
                !(it.contains(MCIAccountActionServiceType.PL))
        } ?: false

    fun onlyTED(): Boolean =
        serviceTypes?.let {
            it.contains(MCIAccountActionServiceType.TED) &&
                !(it.contains(MCIAccountActionServiceType.BANK_SLIP)) &&
                !(it.contains(MCIAccountActionServiceType.PL))
        } ?: false

    fun onlyPL(): Boolean =
        serviceTypes?.let {
            it.contains(MCIAccountActionServiceType.PL) &&
                !(it.contains(MCIAccountActionServiceType.TED)) &&
                !(it.contains(MCIAccountActionServiceType.BANK_SLIP))
        } ?: false

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        MCIWalletActionType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            ArrayList<MCIAccountActionServiceType?>().apply { repeat(parcel.readInt()) { add(if (parcel.readInt() == 0) null else MCIAccountActionServiceType.CREATOR.createFromParcel(parcel)) } }
        } else null,
        parcel.readString()
    )

    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(type.name)
            writeInt(if (enabled) 1 else 0)
            writeString(iconUrl)
            if (serviceTypes == null) writeInt(0) else {
                writeInt(1)
                writeInt(serviceTypes.size)
                serviceTypes.forEach {
                    // A null element is stored as a single 0 so that the reader can keep its
                    // position in the list.
                    if (it == null) writeInt(0) else {
                        writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
            writeString(actionUrl)
        }
    }

    companion object {
        const val EXTRA = "extra_wallet_action"

        @JvmField
        val CREATOR = object : Parcelable.Creator<MCIWalletAction> {
            override fun createFromParcel(parcel: Parcel): MCIWalletAction =
                MCIWalletAction(parcel)

            override fun newArray(size: Int): Array<MCIWalletAction?> =
                arrayOfNulls(size)
        }
    }
}
