/*
 * Holds the text, button titles and behaviour flags for a bottom sheet, plus optional error
 * details, and passes them between Android components as a Parcelable. Two secondary constructors
 * fill these fields from an ErrorMessage, and one of them first builds that message from a
 * Throwable and a Context. Both leave subtitle, disableDrag and dismissAutomatically at their
 * defaults. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order, because Parcel data carries no field names.
 */
package foundation.merci.external.data.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import foundation.merci.external.data.network.exception.MCIInternalServerError
import foundation.merci.external.data.network.exception.MerciHttpErrorType
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.util.view.error.ErrorMessage

/**
 * Only requestKey is required. dismissAutomatically, dispatchSupportAutomatically,
 * handleUnauthorizedAutomatically and isPresentable default to true, and every other field
 * defaults to false or null.
 */
data class MCIBottomSheetParams(
    val requestKey: String,
    val title: String? = null,
    val subtitle: String? = null,
    val message: String? = null,
    val primaryButtonTitle: String? = null,
    val secondaryButtonTitle: String? = null,
    val tertiaryButtonTitle: String? = null,
    val showSupportButton: Boolean = false,
    val disableDrag: Boolean = false,
    val dismissAutomatically: Boolean = true,
    val dispatchSupportAutomatically: Boolean = true,
    val handleUnauthorizedAutomatically: Boolean = true,
    val isPresentable: Boolean = true,
    val internalServerError: MCIInternalServerError? = null,
    val exceptionErrorType: MerciHttpErrorType? = null
) : Parcelable {

    /**
     * errorMessage defaults to ErrorMessage.buildErrorMessage for the throwable.
     * exceptionErrorType is copied only when the throwable is a MerciHttpException and is null
     * otherwise. isPresentable is the negation of handledAutomatically, so a message marked as
     * handled gives isPresentable false.
     */
    constructor(
        requestKey: String,
        throwable: Throwable,
        context: Context,
        errorMessage: ErrorMessage = ErrorMessage.buildErrorMessage(context, throwable, true),
        dispatchSupportAutomatically: Boolean = true,
        handleUnauthorizedAutomatically: Boolean = true
    ) : this(
        requestKey = requestKey,
        title = errorMessage.title,
        message = errorMessage.message,
        primaryButtonTitle = errorMessage.buttonTitle,
        secondaryButtonTitle = errorMessage.secondaryButtonTitle,
        tertiaryButtonTitle = errorMessage.textButtonTitle,
        showSupportButton = errorMessage.showSupportButton,
        isPresentable = !errorMessage.handledAutomatically,
        internalServerError = errorMessage.internalServerError,
        exceptionErrorType = if (throwable is MerciHttpException) throwable.type else null,
        dispatchSupportAutomatically = dispatchSupportAutomatically,
        handleUnauthorizedAutomatically = handleUnauthorizedAutomatically
    )

    /**
     * Uses the same mapping as the throwable constructor, but with no throwable, so
     * exceptionErrorType is always null.
     */
    constructor(
        requestKey: String,
        errorMessage: ErrorMessage,
        dispatchSupportAutomatically: Boolean = true,
        handleUnauthorizedAutomatically: Boolean = true
    ) : this(
        requestKey = requestKey,
        title = errorMessage.title,
        message = errorMessage.message,
        primaryButtonTitle = errorMessage.buttonTitle,
        secondaryButtonTitle = errorMessage.secondaryButtonTitle,
        tertiaryButtonTitle = errorMessage.textButtonTitle,
        showSupportButton = errorMessage.showSupportButton,
        isPresentable = !errorMessage.handledAutomatically,
        internalServerError = errorMessage.internalServerError,
        exceptionErrorType = null,
        dispatchSupportAutomatically = dispatchSupportAutomatically,
        handleUnauthorizedAutomatically = handleUnauthorizedAutomatically
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestKey)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(message)
        parcel.writeString(primaryButtonTitle)
        parcel.writeString(secondaryButtonTitle)
        parcel.writeString(tertiaryButtonTitle)
        // Booleans are written as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (showSupportButton) 1 else 0)
        parcel.writeInt(if (disableDrag) 1 else 0)
        parcel.writeInt(if (dismissAutomatically) 1 else 0)
        parcel.writeInt(if (dispatchSupportAutomatically) 1 else 0)
        parcel.writeInt(if (handleUnauthorizedAutomatically) 1 else 0)
        parcel.writeInt(if (isPresentable) 1 else 0)
        // Nullable values are preceded by a presence flag
        if (internalServerError == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes itself right after its flag, so the reader must read the
            // flag first and then let the nested CREATOR read from the same position.
            internalServerError.writeToParcel(parcel, flags)
        }
        if (exceptionErrorType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            exceptionErrorType.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero declares that the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Android finds the static CREATOR to rebuild instances, and naming the companion CREATOR
     * supplies it.
     */
    companion object CREATOR : Parcelable.Creator<MCIBottomSheetParams> {
        override fun createFromParcel(parcel: Parcel): MCIBottomSheetParams {
            // Reads the fields in exactly the order they were written. requestKey uses !! because
            // writeToParcel always writes the non-null key. For each nullable object, a flag of 0
            // gives null and any other value hands the parcel to that object's CREATOR.
            return MCIBottomSheetParams(
                requestKey = parcel.readString()!!,
                title = parcel.readString(),
                subtitle = parcel.readString(),
                message = parcel.readString(),
                primaryButtonTitle = parcel.readString(),
                secondaryButtonTitle = parcel.readString(),
                tertiaryButtonTitle = parcel.readString(),
                showSupportButton = parcel.readInt() != 0,
                disableDrag = parcel.readInt() != 0,
                dismissAutomatically = parcel.readInt() != 0,
                dispatchSupportAutomatically = parcel.readInt() != 0,
                handleUnauthorizedAutomatically = parcel.readInt() != 0,
                isPresentable = parcel.readInt() != 0,
                internalServerError = if (parcel.readInt() == 0) null
                    else MCIInternalServerError.CREATOR.createFromParcel(parcel),
                exceptionErrorType = if (parcel.readInt() != 0)
                    MerciHttpErrorType.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which Parcel uses when reading
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<MCIBottomSheetParams?> {
            return arrayOfNulls(size)
        }
    }
}
