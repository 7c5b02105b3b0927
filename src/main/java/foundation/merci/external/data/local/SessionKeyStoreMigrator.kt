/*
 * Rewrites the stored session from its plain keystore form into the Jetpack Security form, as one
 * Completable. A pending-upgrade flag is read on the IO dispatcher, then the session is loaded
 * with security off and saved again with security on, using the same repository instance. Every
 * error, including a missing upgrade flag, ends as normal completion.
 */
package foundation.merci.external.data.local

import android.content.Context

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object SessionKeyStoreMigrator {
    /**
     * Requisites are checked as soon as migrate is called, not on subscription; if they fail, the
     * returned Completable does nothing.
     */
    fun migrate(context: Context): Completable {
        val repository = SessionLocalRepository()
        if (!repository.checkMigrationRequisites(context)) {
            return Completable.complete()
        }
        val scope = CoroutineScope(Job() + Dispatchers.IO)
        return Single.create<Boolean> { emitter ->
            // abort unless a keystore upgrade is pending
            scope.launch {
                // A false flag becomes an error, so the load and store steps are skipped and
                // onErrorComplete turns the error into completion.
                FoundationDataStore
                    .consumeSessionKeyStoreUpgrade(context)
                    .takeIf { it }
                    ?.let { emitter.onSuccess(it) }
                    ?: emitter.onError(IllegalStateException("Aborting keystore upgrade"))
            }
        }
            // read the session without jetpack security, then store it again with it
            .flatMap {
                repository.disableJetpackSecurity()
                repository.loadSessionOperator(context)
            }
            .flatMapCompletable {
                // An empty Optional means no session was saved, so nothing is stored and security
                // is not enabled again on this repository.
                it.toNullable()?.let { session ->
                    repository.enableJetpackSecurity()
                    repository.storeSessionOperator(context, session)
                } ?: Completable.complete()
            }
            .onErrorComplete()
    }
}
