/*
 * Re-saves the stored customer home after a keystore upgrade. It first runs the home keystore
 * upgrade on an IO coroutine. It then loads the home with Jetpack security disabled, re-enables
 * security and writes the home back. Any failure along the chain makes the Completable finish
 * normally instead of erroring.
 */
package foundation.merci.external.data.local

import android.content.Context

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal object FoundationKeyStoreMigrator {
    
    fun migrate(context: Context): Completable {
        val repository = FoundationLocalRepository()
        
        // When the requisites check fails, it completes at once without touching the store.
        if (!repository.checkMigrationRequisites(context)) {
            return Completable.complete()
        }
        
        // The scope has its own Job, so the launched upgrade is not tied to the caller's
        // lifecycle.
        val migrationScope = CoroutineScope(Job() + Dispatchers.IO)
        
        return Single.create<Boolean> { 
            migrationScope.launch {
                val homeUpgraded = FoundationDataStore.consumeHomeKeyStoreUpgrade(context)
                if (homeUpgraded) {
                    it.onSuccess(homeUpgraded)
                } else {
                    // A false upgrade result fails the Single, so the load and re-store steps are
                    // skipped.
                    it.onError(IllegalStateException("Aborting keystore upgrade"))
                }
            }
        }.flatMap {
            // The home is read with security disabled and written with it enabled, so these
            // toggles must stay ordered around the I/O calls.
            repository.disableJetpackSecurity()
            repository.loadHomeOperator(context)
        }.flatMapCompletable {
            val home = it.toNullable()
            if (home == null) {
                Completable.complete()
            } else {
                repository.enableJetpackSecurity()
                repository.storeHomeOperator(context, home)
            }
        }.onErrorComplete()
    }
    
}
