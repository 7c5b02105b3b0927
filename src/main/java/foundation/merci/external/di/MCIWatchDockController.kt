/*
 * Interface exposing a transaction id and permission set, plus dispose and login methods.
 */
package foundation.merci.external.di

import io.reactivex.rxjava3.core.Completable

@MCIInternalApi
public interface MCIWatchDockController {

    public val transactionId: String
    public val permissions: Set<String>

    public fun dispose()

    /**
     * The returned RxJava Completable reports only completion or an error, with no value.
     */
    public fun login(): Completable

}
