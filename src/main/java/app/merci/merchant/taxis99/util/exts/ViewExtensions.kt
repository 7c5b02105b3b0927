package app.merci.merchant.taxis99.util.exts

import android.graphics.drawable.Drawable

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import foundation.merci.R
import foundation.merci.external.exception.ExceptionError
import foundation.merci.external.exception.ExceptionType
import foundation.merci.external.util.exts.showDefaultDialog

/* View */

/**
 * Change a [RequestBuilder] instance shape, making be a circle, with a cross fade transition.
 * @return originated [RequestBuilder] instance.
 */
fun RequestBuilder<Drawable>.circleAndFade(): RequestBuilder<Drawable> = this
    .apply(RequestOptions.circleCropTransform())
    .transition(DrawableTransitionOptions.withCrossFade())


/**
 * Show common default dialogs for Merci Server Error.
 * Ex: The server is down, unkown errors and its messages detail.
 * @param throwable The error object.
 * @param action An extra callback to positive button click. (Default: null)
 * @return A reference to the [AlertDialog] built.
 */
fun FragmentActivity.showServerError(throwable: Throwable?, action: (() -> Unit)? = null): AlertDialog? =
    if (throwable is ExceptionError) {
        // Only SERVER_ERROR and NETWORK get specific text. Every other type, and any throwable
        // that isn't an ExceptionError, shows the unknown-error title and message.
        when (throwable.type) {
            // The server's title and message are used when present, and each missing one is
            // replaced separately by its unknown-error string. A null errorResponse shows both
            // defaults.
            ExceptionType.SERVER_ERROR -> throwable.errorResponse?.let {
                showDefaultDialog(
                    title = it.title ?: getString(R.string.default_error_title),
                    message = it.message ?: getString(R.string.default_error_message),
                    actionConfirm = action
                )
            } ?: showDefaultDialog(
                title = getString(R.string.default_error_title),
                message = getString(R.string.default_error_message),
                actionConfirm = action
            )
            ExceptionType.NETWORK -> showDefaultDialog(
                title = getString(R.string.network_error_title),
                message = getString(R.string.network_error_message),
                actionConfirm = action
            )
            else -> showDefaultDialog(
                title = getString(R.string.default_error_title),
                message = getString(R.string.default_error_message),
                actionConfirm = action
            )
        }
    } else {
        showDefaultDialog(
            title = getString(R.string.default_error_title),
            message = getString(R.string.default_error_message),
            actionConfirm = action
        )
    }
