/*
 * Reports a result of type T or a Throwable; "in" lets a callback for a supertype serve.
 */
package foundation.merci.external.data.model

interface MCICallback<in T> {
    fun onSuccess(result: T)
    fun onError(e: Throwable)
}
