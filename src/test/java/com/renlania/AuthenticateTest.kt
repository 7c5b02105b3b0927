/*
 * Checks the JavaScript side's authenticate call. Before it, the user is not authenticated. An
 * empty vat number is rejected with the "Merci Authentication Error" code and leaves that state
 * unchanged. The default CPF resolves to true, creates a SessionManager session with that vat
 * number and makes isAuthenticated true.
 */
package com.renlania

import foundation.merci.external.session.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide

@RunWith(RobolectricTestRunner::class)
class AuthenticateTest {

    @Test
    fun authenticateCreatesTheUserSessionAndAnEmptyIdIsRejected() {
        val run = AppRun()
        assertFalse(run.isAuthenticated())

        // The rejection comes back as a failed Result whose exception is JsSide's
        // RejectedException carrying the promise code.
        val rejected = run.authenticate("").exceptionOrNull() as JsSide.RejectedException
        assertEquals("Merci Authentication Error", rejected.code)
        assertFalse(run.isAuthenticated())

        assertEquals(true, run.authenticate().getOrThrow())
        assertTrue(SessionManager.isSessionCreated)
        assertEquals(AppRun.CPF, SessionManager.session?.vatNumber)
        assertTrue(run.isAuthenticated())
    }
}
