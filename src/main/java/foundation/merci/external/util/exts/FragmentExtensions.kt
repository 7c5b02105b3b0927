/*
 * Shows an error in a bottom sheet and routes fragment results through MCIRequestKey. The key's
 * name becomes the string key, so the sender and the listener must use the same enum constant.
 */
package foundation.merci.external.util.exts

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

import foundation.merci.external.data.model.MCIRequestKey
import foundation.merci.external.ui.DefaultBottomSheet
import foundation.merci.external.util.view.error.ErrorMessage

/**
 * A null error returns without showing anything. requireContext throws if the fragment is
 * detached, and a null build() result shows nothing.
 */
fun Fragment.presentError(error: Throwable?) {
    if (error == null) return
    val bottomSheet = DefaultBottomSheet
        .Builder(this.requireContext())
        .withErrorMessage(ErrorMessage.buildErrorMessage(this.requireContext(), error))
        .build()

    bottomSheet?.show(this.parentFragmentManager, "DEFAULT_BOTTOM_SHEET")
}

fun Fragment.setFragmentResultListener(requestKey: MCIRequestKey, listener: (requestKey: String, bundle: Bundle) -> Unit) =
    setFragmentResultListener(requestKey.name, listener)

fun Fragment.setFragmentResult(requestKey: MCIRequestKey, bundle: Bundle) = setFragmentResult(requestKey.name, bundle)
