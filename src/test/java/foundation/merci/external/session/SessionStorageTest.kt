/*
 * Checks that SessionManager saves sessions through SessionLocalRepository and sets its login
 * flags. setUp waits for KeyStoreWrapper to finish instantiating before any session is stored,
 * because the saved file is expected to be encrypted. One test stores a session with a token,
 * confirms the token appears nowhere in plain text under filesDir, and loads it back. The other
 * opens a user session from a VAT number alone, which counts as created but not logged in.
 */
package foundation.merci.external.session

import foundation.merci.external.data.local.KeyStoreWrapper
import foundation.merci.external.data.local.SessionLocalRepository
import foundation.merci.external.data.model.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.host.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class SessionStorageTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        KeyStoreWrapper.instantiate(app).blockingAwait()
    }

    @Test
    fun aStoredSessionIsEncryptedOnDiskAndLoadsBack() {
        SessionManager.storeSessionOperator(app, Session(token = "token-1", vatNumber = "12345678909"), store = true, syncHome = false)
            .blockingAwait()
        assertTrue(SessionManager.isLoggedCustomer)

        // Every file under filesDir is read as text and joined, so the token check covers wherever
        // the repository writes.
        val onDisk = app.filesDir.walk().filter { it.isFile }.joinToString { it.readText() }
        assertFalse(onDisk.contains("token-1"))
        val loaded = SessionLocalRepository().loadSession(app)
        assertEquals("token-1", loaded?.token)
        // The vatNumber given when storing is read back as userVatNumber.
        assertEquals("12345678909", loaded?.userVatNumber)
    }

    @Test
    fun aUserSessionWithoutTokenIsCreatedButNotLogged() {
        SessionManager.initUserSessionOperator(app, "12345678909").blockingAwait()
        assertTrue(SessionManager.isSessionCreated)
        assertFalse(SessionManager.isLoggedCustomer)
        assertEquals("12345678909", SessionLocalRepository().loadSession(app)?.vatNumber)
    }
}
