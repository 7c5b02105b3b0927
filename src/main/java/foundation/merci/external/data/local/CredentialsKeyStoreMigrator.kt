/*
 * Moves stored credentials once from unprotected storage to Jetpack Security storage. The move
 * runs only if the repository's requisites pass and the credentials upgrade flag in
 * FoundationDataStore is consumed as true. It loads the credentials with security disabled, then
 * stores them again with security enabled. Any error, including a false flag, ends in normal
 * completion.
 */
package foundation.merci.external.data.local

import android.content.Context

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal object CredentialsKeyStoreMigrator {

    fun migrate(context: Context): Completable {
        val repository = SessionLocalRepository()
        return if (!repository.checkMigrationRequisites(context)) {
            Completable.complete()
        } else {
            // Each call creates a fresh IO scope so the suspend flag read can feed the Rx chain.
            CoroutineScope(Job() + Dispatchers.IO)
                .let { scope ->
                    Single.create<Boolean> { emitter ->
                        scope.launch {
                            val shouldUpgrade =
                                FoundationDataStore.consumeCredentialsKeyStoreUpgrade(context)
                            if (shouldUpgrade) {
                                emitter.onSuccess(true)
                            } else {
                                // This error skips the load and store steps; onErrorComplete turns
                                // it into completion.
                                emitter.onError(IllegalStateException("Aborting keystore upgrade"))
                            }
                        }
                    }.flatMap {
                        // Security is turned off first so the load reads the old, unprotected
                        // format.
                        repository.disableJetpackSecurity()
                        repository.loadCredentialsOperator(context)
                    }.flatMapCompletable { optionalCredentials ->
                        val previousCredentials = optionalCredentials.toNullable()
                        if (previousCredentials == null) {
                            Completable.complete()
                        } else {
                            // This step runs only when credentials were found. It re-enables
                            // security so the rewrite lands in protected storage.
                            repository.enableJetpackSecurity()
                            repository.storeCredentialsOperator(context, previousCredentials)
                        }
                    }.onErrorComplete()
                }
        }
    }
}
