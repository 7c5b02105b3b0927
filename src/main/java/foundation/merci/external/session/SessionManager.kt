/*
 * Holds the in-memory customer session and keeps it in step with the session file under the app's
 * files directory. Loading reads the stored session and adopts it through storeSessionOperator
 * without rewriting it, then may start a KeyStoreObserver whose events adopt or clear the session.
 * Storing sets the in-memory session on subscribe, may write it, and publishes AUTH_SUCCESS on
 * MerciRxBus, which observeAuthentication exposes. Clearing runs a guarded chain that drops the
 * watcher, removes home and session data, reloads an empty session and notifies observers, while
 * the cleaningSession flag keeps a second clear from running alongside.
 */
package foundation.merci.external.session

import android.content.Context

import foundation.merci.external.Foundation
import foundation.merci.external.bus.MerciRxBus
import foundation.merci.external.data.local.KeyStoreObserver
import foundation.merci.external.data.local.SessionLocalRepository
import foundation.merci.external.data.model.Session
import foundation.merci.external.di.MCIWatchDockConfig
import foundation.merci.external.di.PlatformConfig
import foundation.merci.external.event.AuthenticatedEvent
import foundation.merci.external.event.EventDispatcher
import foundation.merci.external.service.FoundationService
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.io

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.runOnUiThread

object SessionManager {

    var session: Session? = null
        private set
    /**
     * Logged in means a session exists with a non-empty token; isSessionCreated covers the step
     * before that, a session with a vatNumber but no token yet.
     */
    val isLoggedCustomer get() = session != null && !session?.token.isNullOrEmpty()
    val isSessionCreated
        get() = session?.run { token.isNullOrEmpty() && !vatNumber.isNullOrEmpty() } ?: false

    private var keyStoreObserver: KeyStoreObserver? = null
    private var keyStoreObserverDisposables = CompositeDisposable()
    /**
     * It is written from Rx callbacks on other threads, so it is marked volatile; the test-and-set
     * that starts a clear is done under synchronized(this).
     */
    @Volatile
    var cleaningSession = false
        private set

    /**
     * Blocks until the stored session is adopted. With store = false nothing is rewritten, but
     * AUTH_SUCCESS is still published. If nothing is stored, an empty Session is written to disk
     * while the in-memory session stays as it was.
     */
    private fun loadSession(context: Context) {
        SessionLocalRepository().loadSession(context)?.let {
            storeSessionOperator(context, it, store = false, syncHome = false).blockingAwait()
        } ?: SessionLocalRepository().storeSession(context, Session())
        // This runs in both branches, so the file watcher can start even when no session was
        // stored.
        observeSessionChanges(context)
    }

    /**
     * Lets callers choose the thread for the blocking load; an exception from loadSession reaches
     * the subscriber as an error.
     */
    fun loadSessionOperator(context: Context): Completable {
        return Completable.create {
            loadSession(context)
            it.onComplete()
        }
    }

    /**
     * The callback runs on success and on error alike, so callers continue either way.
     */
    fun loadSessionAsync(context: Context, callback: (() -> Unit)? = null) {
        loadSessionOperator(context)
            .io()
            .subscribe({ callback?.invoke() }) {
                MerciLogger.debug(exception = it)
                callback?.invoke()
            }
            .addToComposite(disposables)
    }

    private val disposables = CompositeDisposable()

    private fun observeSessionChanges(context: Context) {
        // A watcher is made only when no PlatformConfig sets observeSessionFiles to true and none
        // exists yet, so repeated loads do not stack subscriptions.
        if (Foundation.moduleConfigs.filterIsInstance<PlatformConfig>()
                .firstOrNull()?.observeSessionFiles != true
            && keyStoreObserver == null
        ) {
            keyStoreObserver = KeyStoreObserver(getSessionFilePath(context))
            keyStoreObserver?.observable?.let {
                it.io()
                    .subscribe({ event ->
                        // On event 2 adopt the stored session, on any other event clear it if its token is gone
                        if (event != 2) {
                            val session = SessionLocalRepository().loadSession(context)
                            // When no session is stored, session?.token is null, so the right-hand
                            // test alone triggers a clear whether or not a customer is logged in;
                            // a stored session with a blank token clears too.
                            if (isLoggedCustomer && session == null || session?.token.isNullOrEmpty()) {
                                clearSession(context)
                            }
                        } else {
                            val session = SessionLocalRepository().loadSession(context)
                            session?.let {
                                // A token-bearing session is adopted only while nobody is logged
                                // in, and store = false avoids writing back the file that raised
                                // the event.
                                if (!isLoggedCustomer && !session.token.isNullOrEmpty()) {
                                    storeSession(context, session, store = false, syncHome = false)
                                }
                            }
                        }
                    }, {
                        MerciLogger.debug(exception = it)
                    }).addToComposite(keyStoreObserverDisposables)
            }

        }
    }

    /**
     * clear() keeps the composite usable, and nulling the field lets observeSessionChanges create
     * a fresh watcher on the next load.
     */
    private fun removeKeystoreObserver() {
        keyStoreObserverDisposables.clear()
        keyStoreObserver = null
    }

    private fun getSessionFilePath(context: Context): String {
        return "${context.filesDir.path}/session.data"
    }

    /**
     * Within this object only AUTH_SUCCESS is published, from storeSessionOperator.
     */
    fun observeAuthentication(): Observable<AuthEventBus> {
        return MerciRxBus.listen(AuthEventBus::class.java)
    }

    /**
     * Work is subscribed on the io scheduler and errors are only logged, so callers get no failure
     * signal.
     */
    fun storeSession(context: Context, session: Session, store: Boolean, syncHome: Boolean) {
        storeSessionOperator(context, session, store, syncHome)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}) {
                MerciLogger.debug(exception = it)
            }.addToComposite(disposables)
    }

    fun storeSessionOperator(
        context: Context,
        session: Session,
        store: Boolean,
        syncHome: Boolean
    ): Completable {
        // The doOnSubscribe below wraps both branches, so the in-memory session changes as soon as
        // the chain is subscribed, before the write finishes and even if it later fails.
        return if (store) {
            SessionLocalRepository().storeSessionOperator(context, session)
                .doOnComplete {
                    if (syncHome) {
                        // The sync is posted to the UI thread because doOnComplete runs on
                        // whatever thread finished the write.
                        context.runOnUiThread {
                            FoundationSyncManager.sync(context)
                        }
                    }
                    EventDispatcher.dispatchEvent(AuthenticatedEvent(context))
                    MerciRxBus.publish(AuthEventBus.AUTH_SUCCESS)
                }
        } else {
            Completable.complete().doOnComplete { MerciRxBus.publish(AuthEventBus.AUTH_SUCCESS) }
        }.doOnSubscribe {
            this.session = session
        }
    }

    /**
     * Writes synchronously, then sets the in-memory session; no auth event is published, and for a
     * non-empty vatNumber isSessionCreated becomes true.
     */
    private fun initUserSession(context: Context, vatNumber: String) {
        val session = Session(vatNumber = vatNumber)
        SessionLocalRepository().storeSession(context, session)
        this.session = session
    }

    fun initUserSessionOperator(context: Context, vatNumber: String): Completable {
        return Completable.create {
            initUserSession(context, vatNumber)
            it.onComplete()
        }
    }

    fun clearSession(context: Context) {
        cleanSessionOperator(context)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}) {
                MerciLogger.debug(exception = it)
            }.addToComposite(disposables)
    }

    fun cleanSessionOperator(
        context: Context
    ): Completable {
        // Deferred so the busy check runs at subscription time, not when the Completable is built.
        return Completable.defer {
            val start = synchronized(this) {
                val idle = !cleaningSession
                cleaningSession = true
                idle
            }
            // While a clear is running, a new subscriber gets Completable.never(), which neither
            // completes nor errors.
            if (!start) {
                Completable.never()
            } else FoundationService.newInstance().removeHomeOperator(context)
                .andThen(
                    SessionLocalRepository().removeSessionOperator(context)
                )
                .andThen(loadSessionOperator(context))
                .andThen(
                    Completable.fromSingle(FoundationSyncManager.loadHomeOperator(context))
                )
                .andThen(Completable.create {
                    // The Completable finishes only after the cleared notification returns inside
                    // the coroutine, so doOnComplete waits for the observers.
                    GlobalScope.launch(Dispatchers.IO) {
                        Foundation.dispatchSessionClearedToObservers(context)
                        it.onComplete()
                    }
                })
                .doOnError {
                    // Resetting the flag on error as well as on completion lets a later clear
                    // start.
                    cleaningSession = false
                }
                .doOnSubscribe {
                    // doOnSubscribe runs before the chain's first step, so the watcher is gone
                    // before the session file is removed and cannot react to the deletion; the
                    // later loadSessionOperator step builds a new watcher.
                    removeKeystoreObserver()
                    FoundationSyncManager.reset()
                    cleaningSession = true
                    // The session is dropped up front, so isLoggedCustomer is false for the whole
                    // chain.
                    session = null
                    Foundation.moduleConfigs.filterIsInstance<MCIWatchDockConfig>()
                        .firstOrNull()?.reset()
                }.doOnComplete {
                    cleaningSession = false
                }
        }
    }
}
