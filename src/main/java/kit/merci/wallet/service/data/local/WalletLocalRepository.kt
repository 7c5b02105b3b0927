package kit.merci.wallet.service.data.local

import android.content.Context
import com.google.gson.reflect.TypeToken
import foundation.merci.external.arch.data.BaseKeystore
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.session.SessionManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class WalletLocalRepository(): BaseKeystore() {

    companion object {
        private const val ACCOUNTS_FILENAME = "accounts.data"
        private const val ACCOUNTS_SYM_KEY = "accounts_key.data"
    }

    /** Stores an account list encrypted. */
    fun storeAccounts(context: Context, accounts: List<MCICustomerAccount>) {
        store(context, sanitizeAccounts(accounts), ACCOUNTS_FILENAME, ACCOUNTS_SYM_KEY)
    }

    /** Stores an account list encrypted. */
    fun storeAccountsOperator(context: Context, accounts: List<MCICustomerAccount>): Completable {
        return storeOperator(context, sanitizeAccounts(accounts), ACCOUNTS_FILENAME, ACCOUNTS_SYM_KEY)
    }

    /** Stores an account in the stored list. */
    fun storeAccount(context: Context, account: MCICustomerAccount) {
        // New accounts are inserted at the front, while an account whose id already exists is
        // replaced in place.
        val storedAccounts = (getAccounts(context) ?: emptyList()).toMutableList()

        // Find the target account in case it already exists. If the account does not exist the check method returns -1.
        val index = storedAccounts.indexOfFirst { it.id == account.id }

        // Store the account if it does not exists in the accounts list storage. Otherwise, update current stored account.
        if (index == -1) storedAccounts.add(0, account)
        else storedAccounts[index] = account

        // Stores the final accounts list.
        storeAccounts(context, storedAccounts)
    }

    /** Loads the stored and encrypted accounts list. */
    fun loadAccountsOperator(context: Context): Single<List<MCICustomerAccount>> {
        // A missing stored list is emitted as an empty list rather than as an error.
        return Single.create { emitter ->
            emitter.onSuccess(getAccounts(context) ?: emptyList())
        }
    }

    /** Removes the stored and encrypted accounts list. */
    fun removeWalletOperator(context: Context): Completable {
        // Deletes both the data file and its key file.
        return deleteFilesOperator(context, true, setOf(ACCOUNTS_FILENAME, ACCOUNTS_SYM_KEY))
    }

    /** Loads the stored and encrypted accounts list. */
    @Suppress("UNCHECKED_CAST")
    private fun getAccounts(context: Context): List<MCICustomerAccount>? {
        val accountsType = (object: TypeToken<List<MCICustomerAccount>>() {}).type
        // Returns null when nothing is stored, and wallet actions are filtered on every loaded
        // account.
        return (load(context, ACCOUNTS_FILENAME, ACCOUNTS_SYM_KEY, accountsType) as List<MCICustomerAccount>?)
            ?.onEach { account -> account.filterWalletActions() }
    }

    /**
     * Sanitize accounts group giving this is not allowed to store accounts
     * if session is not initiated even in a tmp state.
     */
    private fun sanitizeAccounts(accounts: List<MCICustomerAccount>): List<MCICustomerAccount> {
        // Without a logged customer or created session, an empty list is stored, replacing any
        // stored accounts.
        return if (SessionManager.isLoggedCustomer || SessionManager.isSessionCreated) accounts
        else emptyList()
    }

}
