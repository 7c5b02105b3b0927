/*
 * Reads and writes Bundle entries keyed by the names of MCIResultKey constants. The bottom sheet
 * getters unwrap an MCIBottomSheetResult parcelled under BOTTOM_SHEET and return null when it is
 * absent.
 */
package foundation.merci.external.util.exts

import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import foundation.merci.external.data.model.MCIBottomSheetAction
import foundation.merci.external.data.model.MCIBottomSheetResult
import foundation.merci.external.data.model.MCIResultKey
import foundation.merci.external.data.network.exception.MCIInternalServerError

/**
 * A missing key reads as false.
 */
fun Bundle.isSuccess(): Boolean = this.getBoolean(MCIResultKey.SUCCESS.name, false)
fun <T : Parcelable?> Bundle.getParcelable(key: MCIResultKey): T? = this.getParcelable(key.name)

@SuppressWarnings("SpreadOperator")
fun customBundleOf(vararg pairs: Pair<MCIResultKey, Any>): Bundle {
    // Each key becomes its enum name; bundleOf throws for a value type a Bundle cannot hold.
    return bundleOf(*pairs.map { it.first.name to it.second }.toTypedArray())
}

fun Bundle.getBottomSheetResult(): MCIBottomSheetResult? {
    return getParcelable(MCIResultKey.BOTTOM_SHEET)
}

fun Bundle.getBottomSheetAction(): MCIBottomSheetAction? {
    return this.getBottomSheetResult()?.action
}

fun Bundle.getInternalServerError(): MCIInternalServerError? {
    return this.getBottomSheetResult()?.internalServerError
}

/**
 * -1 is returned when no value is stored.
 */
fun Bundle.getIntCustomData(): Int {
    return getInt(MCIResultKey.INT_CUSTOM_DATA.name, -1)
}
