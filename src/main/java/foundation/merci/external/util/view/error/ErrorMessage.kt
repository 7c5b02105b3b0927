/*
 * Turns failures into user-facing ErrorMessage values that hold a title, body text, button labels
 * and flags for a dialog, and it is Parcelable so it can be passed between components. The
 * companion factories do all the work. The Throwable overload routes a MerciHttpException to the
 * HTTP overload, which prefers the server's alertUI, then the MerciHttpError's own title and
 * message, then a network or generic default. Missing texts fall back to a default error from
 * FoundationSyncManager and then to string resources, gathered by getDefaults. A JSON-serialized
 * MerciHttpError can also be turned into a message, and status 401 or 403 marks a message as
 * severe.
 */
package foundation.merci.external.util.view.error

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import foundation.merci.R
import foundation.merci.external.data.network.exception.MCIInternalServerError
import foundation.merci.external.data.network.exception.MerciHttpError
import foundation.merci.external.data.network.exception.MerciHttpErrorAlert
import foundation.merci.external.data.network.exception.MerciHttpErrorType
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.sync.FoundationSyncManager

import kotlinx.parcelize.Parcelize

/**
 * A generic error message that can be displayed in a dialog or popup
 * This class abstracts the error message displayed to the user from the actual error thrown by the API
 */
@Parcelize
data class ErrorMessage(
    val title: String,
    val message: String,
    val buttonTitle: String? = "",
    val secondaryButtonTitle: String? = null,
    val showSupportButton: Boolean = false,
    val showTextButton: Boolean = false,
    val textButtonTitle: String? = null,
    val isSevere: Boolean = false,
    val internalServerError: MCIInternalServerError? = null,
    val handledAutomatically: Boolean = false,
    val actionUrl: String? = null,
) : Parcelable {
    companion object {
        const val EXTRA = "EXTRA_ERROR_MESSAGE"

        /**
         * Only a MerciHttpException gets server-driven text. Any other Throwable yields the
         * generic default unless fallthroughDefaultError is false, in which case the throwable's
         * own message is shown. For example, an IOException with the default flag produces the
         * getDefaults texts, not its own message.
         */
        fun buildErrorMessage(
            context: Context,
            error: Throwable,
            fallthroughDefaultError: Boolean = true,
        ): ErrorMessage {
            if (error is MerciHttpException) {
                return buildErrorMessage(context, error)
            } else if (fallthroughDefaultError) {
                return buildDefaultErrorMessage(context)
            }
            return buildThrowableMessage(context, error)
        }

        fun buildErrorMessage(
            context: Context,
            error: MerciHttpException,
        ): ErrorMessage {
            val (
                defaultTitle,
                defaultMessage,
                defaultButtonTitle
            ) = getDefaults(context)

            // Severity depends only on the HTTP status: a 401 or 403 code sets isSevere, which is
            // copied into every message built below. It switches the text to the session-closed
            // strings only in the buildDefaultErrorMessage fallback.
            val isSevere = listOf(
                401,
                403
            ).contains(error.code)

            var errorMessage: ErrorMessage? = null
            error.httpError?.let { httpError ->
                val internalServerError = httpError.internalServerError

                httpError.alertUI?.let { errorAlert ->
                    errorMessage = buildErrorMessageWithAlert(
                        errorAlert = errorAlert,
                        defaultTitle = defaultTitle,
                        defaultMessage = defaultMessage,
                        defaultButtonTitle = defaultButtonTitle,
                        isSevere = isSevere,
                        internalServerError = internalServerError,
                        handledAutomatically = error.handledAutomatically,
                    )
                }
                // This branch runs only when the response had no alertUI. Because
                // buildErrorMessageWithHttpError never returns null, any non-null httpError
                // guarantees a result here.
                if (errorMessage == null) {
                    errorMessage = buildErrorMessageWithHttpError(
                        httpError = httpError,
                        defaultTitle = defaultTitle,
                        defaultMessage = defaultMessage,
                        defaultButtonTitle = defaultButtonTitle,
                        isSevere = isSevere,
                        internalServerError = internalServerError,
                        handledAutomatically = error.handledAutomatically,
                    )
                }
            }
            // These fallbacks apply only when httpError is null. A connection error gets the
            // network strings, and anything else goes to the default builder, which switches to
            // the session-closed texts for a 401 or 403.
            return errorMessage ?: if (error.type == MerciHttpErrorType.CONNECTION_ERROR) {
                ErrorMessage(
                    title = context.getString(R.string.network_error_title),
                    message = context.getString(R.string.network_error_message),
                    buttonTitle = defaultButtonTitle,
                    isSevere = isSevere,
                    internalServerError = null,
                    handledAutomatically = error.handledAutomatically,
                )
            } else {
                buildDefaultErrorMessage(
                    context = context,
                    isSevere = isSevere,
                    exception = error,
                )
            }
        }

        /**
         * isSevere is nullable, and null counts as false both when choosing texts and in the
         * stored flag. The exception contributes only its handledAutomatically flag.
         */
        fun buildDefaultErrorMessage(
            context: Context,
            isSevere: Boolean? = false,
            exception: MerciHttpException? = null,
        ): ErrorMessage {
            val (
                defaultTitle,
                defaultMessage,
                defaultButtonTitle
            ) = if (isSevere == true) {
                getSessionClosed(context)
            } else {
                getDefaults(context)
            }
            return ErrorMessage(
                title = defaultTitle,
                message = defaultMessage,
                buttonTitle = defaultButtonTitle,
                isSevere = isSevere ?: false,
                internalServerError = null,
                handledAutomatically = exception?.handledAutomatically ?: false,
            )
        }

        fun buildSerializedErrorMessage(
            context: Context,
            serializedError: String?,
        ): ErrorMessage {
            // A null payload skips parsing and returns the non-severe default.
            if (serializedError == null) {
                return buildDefaultErrorMessage(context)
            }
            return try {
                val (
                    defaultTitle,
                    defaultMessage,
                    defaultButtonTitle
                ) = getDefaults(context)

                // Only title and message are taken from the parsed error. Each missing one falls
                // back to its default, and the result is never severe.
                val errorData = Gson().fromJson<MerciHttpError>(
                    serializedError,
                    object : TypeToken<MerciHttpError>() {}.type,
                )

                ErrorMessage(
                    title = errorData.title ?: defaultTitle,
                    message = errorData.message ?: defaultMessage,
                    buttonTitle = defaultButtonTitle,
                    isSevere = false,
                    handledAutomatically = false,
                    internalServerError = null,
                )
            } catch (e: Exception) {
                // Malformed JSON, or any other failure while parsing, gives the plain default
                // message instead of propagating the exception.
                buildDefaultErrorMessage(context)
            }
        }

        /**
         * Used when the server supplied alertUI: each alert field overrides its default
         * separately. This is the only builder that passes through showSupportButton and
         * actionUrl.
         */
        private fun buildErrorMessageWithAlert(
            errorAlert: MerciHttpErrorAlert,
            defaultTitle: String,
            defaultMessage: String,
            defaultButtonTitle: String,
            isSevere: Boolean = false,
            handledAutomatically: Boolean = false,
            internalServerError: MCIInternalServerError?,
        ) = ErrorMessage(
            title = errorAlert.errorTitle ?: defaultTitle,
            message = errorAlert.errorMessage ?: defaultMessage,
            buttonTitle = errorAlert.dismissTitle ?: defaultButtonTitle,
            showSupportButton = errorAlert.showSupportButton,
            handledAutomatically = handledAutomatically,
            isSevere = isSevere,
            internalServerError = internalServerError,
            actionUrl = errorAlert.actionUrl,
        )

        /**
         * This error message is used for when the response gives an bad status code, and it has returned some
         * error data to us.
         */
        private fun buildErrorMessageWithHttpError(
            httpError: MerciHttpError,
            defaultTitle: String,
            defaultMessage: String,
            defaultButtonTitle: String,
            isSevere: Boolean = false,
            internalServerError: MCIInternalServerError?,
            handledAutomatically: Boolean = false,
        ) = ErrorMessage(
            title = httpError.title ?: defaultTitle,
            message = httpError.message ?: defaultMessage,
            buttonTitle = defaultButtonTitle,
            showSupportButton = false,
            isSevere = isSevere,
            internalServerError = internalServerError,
            handledAutomatically = handledAutomatically,
        )

        /**
         * Unlike getDefaults, the title falls back to R.string.default_error_title. The
         * throwable's own message takes priority over the synced default body.
         */
        private fun buildThrowableMessage(
            context: Context,
            throwable: Throwable,
        ) = ErrorMessage(
            title = FoundationSyncManager.getDefaultError()?.title ?: context.getString(R.string.default_error_title),
            message = throwable.message ?: FoundationSyncManager.getDefaultError()?.body ?: context.getString(
                R.string.default_error_message,
            ),
            buttonTitle = context.getString(R.string.button_ok),
            internalServerError = null,
            handledAutomatically = false,
            isSevere = false,
        )

        /**
         * Each synced default value is preferred over its string resource separately, so a synced
         * error with only a title still gets the resource body. The button label is always the OK
         * resource.
         */
        private fun getDefaults(context: Context): Triple<String, String, String> {
            return Triple(
                first = FoundationSyncManager.getDefaultError()?.title ?: context.getString(R.string.ops),
                second = FoundationSyncManager.getDefaultError()?.body ?: context.getString(R.string.default_error_message),
                third = context.getString(R.string.button_ok),
            )
        }

        /**
         * Fixed resource texts for the severe case, chosen only through buildDefaultErrorMessage;
         * no synced default is consulted.
         */
        private fun getSessionClosed(context: Context): Triple<String, String, String> {
            return Triple(
                first = context.getString(R.string.session_finished),
                second = context.getString(R.string.denied_error),
                third = context.getString(R.string.ok_got_it),
            )
        }
    }
}
