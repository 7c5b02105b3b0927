/*
 * Re-encrypts the stored accounts: once FoundationDataStore.consumeAccountsKeyStoreUpgrade returns
 * true, the accounts list is read with Jetpack security disabled and rewritten with it enabled.
 * Any failure on that path is swallowed, so the returned Completable always completes.
 */
package kit.merci.wallet.service.data.local

import android.annotation.SuppressLint
import android.content.Context
import foundation.merci.external.data.local.FoundationDataStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
object WalletKeyStoreMigrator {

    fun migrate(context: Context): Completable {
        val repository = WalletLocalRepository()

        // Returns early with an already-completed Completable, so no coroutine is launched and no
        // files are touched.
        if (!repository.checkMigrationRequisites(context)) return Completable.complete()

        val scope = CoroutineScope(Job() + Dispatchers.IO)

        return Single.create<Boolean> { emitter ->
            scope.launch {
                val consumed = FoundationDataStore.consumeAccountsKeyStoreUpgrade(context)
                if (consumed) {
                    emitter.onSuccess(consumed)
                } else {
                    emitter.onError(IllegalStateException("Aborting keystore upgrade"))
                }
            }
        }.flatMap {
            // The security toggles run inside the lambdas, so they happen at subscription and only
            // after the upgrade succeeded.
            repository.disableJetpackSecurity()
            repository.loadAccountsOperator(context)
        }.flatMapCompletable { accounts ->
            repository.enableJetpackSecurity()
            repository.storeAccountsOperator(context, accounts)
        }.onErrorComplete()
    }

}
