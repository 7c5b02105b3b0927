/*
 * Wraps a cause with an ExceptionType and an optional server error response; only code in this
 * module can construct it.
 */
package foundation.merci.external.exception

import foundation.merci.external.data.network.response.ServerErrorResponse

open class ExceptionError internal constructor(
    val type: ExceptionType,
    internal val errorResponse: ServerErrorResponse? = null,
    throwable: Throwable,
) : Exception(throwable)
