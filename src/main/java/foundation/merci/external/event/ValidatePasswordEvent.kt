/*
 * Event carrying a context and password, plus a callback that is handed a Completable for the
 * validation.
 */
package foundation.merci.external.event

import android.content.Context

import io.reactivex.rxjava3.core.Completable

internal data class ValidatePasswordEvent(val context: Context, val password: String, val callback: (Completable) -> Unit) :
    Event()
