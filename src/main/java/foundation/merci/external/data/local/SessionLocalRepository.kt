/*
 * Saves and reads the signed-in session and the customer credentials through BaseKeystore, each
 * under its own data file name and separate key file name. Each record has a blocking method and
 * an Rx form (Single or Completable) that pass the same file names. Checking a password reads the
 * credentials, updates the stored wrong-password counter and writes them back, so validation also
 * changes what is on disk.
 */
package foundation.merci.external.data.local

import android.content.Context

import com.gojuno.koptional.Optional
import com.google.gson.reflect.TypeToken

import foundation.merci.external.arch.data.BaseKeystore
import foundation.merci.external.data.model.CustomerCredentials
import foundation.merci.external.data.model.PasswordValidation
import foundation.merci.external.data.model.Session

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SessionLocalRepository : BaseKeystore() {
    companion object {
        const val SESSION_FILENAME = "session.data"
        private const val SESSION_FILENAME_SYM_KEY = "session_key.data"

        private const val CREDENTIALS_FILENAME = "credentials.data"
        private const val CREDENTIALS_SYM_KEY = "credentials_key.data"
    }

    fun loadSession(context: Context): Session? {
        // The anonymous TypeToken subclass keeps the generic type Session at runtime so Gson can
        // rebuild the object.
        val token = object : TypeToken<Session>() {}.type
        return load(context, SESSION_FILENAME, SESSION_FILENAME_SYM_KEY, token)
    }

    fun loadSessionOperator(context: Context): Single<Optional<Session>> {
        val token = object : TypeToken<Session>() {}.type
        return loadOperator(context, SESSION_FILENAME, SESSION_FILENAME_SYM_KEY, token)
    }


    fun storeSession(context: Context, session: Session) {
        store(context, session, SESSION_FILENAME, SESSION_FILENAME_SYM_KEY)
    }

    fun storeSessionOperator(context: Context, session: Session): Completable {
        return storeOperator(context, session, SESSION_FILENAME, SESSION_FILENAME_SYM_KEY)
    }


    /**
     * Session and credential files are removed together, so the wrong-password counter is cleared
     * along with the session.
     */
    fun removeSessionOperator(context: Context): Completable {
        return deleteFilesOperator(
            context, true, setOf(
                SESSION_FILENAME,
                SESSION_FILENAME_SYM_KEY,
                CREDENTIALS_FILENAME,
                CREDENTIALS_SYM_KEY
            )
        )
    }

    /**
     * A null password returns WRONG without touching the counter, and so does a missing
     * credentials record. A match resets the counter to 0 and saves it. A mismatch adds one and
     * saves it; at 5 or more the result is LOCKED, e.g. counter 4 becomes 5 and gives LOCKED.
     * Further wrong attempts stay LOCKED, but a correct password still returns MATCHES and resets
     * the counter.
     */
    private fun validatePassword(context: Context, password: String?): PasswordValidation {
        if (password == null)
            return PasswordValidation.WRONG

        // The return inside also leaves validatePassword itself, because also is inline.
        loadCredentials(context)?.also { credentials ->
            return when {
                credentials.password == password -> {
                    credentials.wrongPasswordCounter = 0
                    storeCredentials(context, credentials)
                    PasswordValidation.MATCHES
                }
                else -> {
                    credentials.wrongPasswordCounter += 1
                    storeCredentials(context, credentials)
                    if (credentials.wrongPasswordCounter >= 5)
                        PasswordValidation.LOCKED
                    else
                        PasswordValidation.WRONG
                }
            }
        }

        return PasswordValidation.WRONG
    }

    fun validatePasswordOperator(context: Context, password: String?): Single<PasswordValidation> {
        // validatePassword runs again on each subscription, so every subscription counts as one
        // attempt and can raise the counter.
        return Single.create {
            it.onSuccess(validatePassword(context, password))
        }
    }


    fun loadCredentials(context: Context): CustomerCredentials? {
        val token = object : TypeToken<CustomerCredentials>() {}.type
        return load(context, CREDENTIALS_FILENAME, CREDENTIALS_SYM_KEY, token)
    }


    fun loadCredentialsOperator(context: Context): Single<Optional<CustomerCredentials>> {
        val token = object : TypeToken<CustomerCredentials>() {}.type
        return loadOperator(context, CREDENTIALS_FILENAME, CREDENTIALS_SYM_KEY, token)
    }

    /**
     * Overwrites the whole stored record, which is how validatePassword saves the counter.
     */
    fun storeCredentials(context: Context, credentials: CustomerCredentials) {
        store(context, credentials, CREDENTIALS_FILENAME, CREDENTIALS_SYM_KEY)
    }

    fun storeCredentialsOperator(
        context: Context,
        credentials: CustomerCredentials
    ): Completable {
        return storeOperator(context, credentials, CREDENTIALS_FILENAME, CREDENTIALS_SYM_KEY)
    }

}
