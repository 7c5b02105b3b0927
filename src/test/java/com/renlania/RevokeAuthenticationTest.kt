/*
 * Checks revokeAuthentication in two states. With only a created session, the session is reset
 * locally and no revoke request is sent. Once listAccounts has made the customer logged, revoke
 * posts to the server, clears the logged state and leaves no server sessions.
 */
package com.renlania

import foundation.merci.external.session.SessionManager
import kit.merci.Merci
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide

@RunWith(RobolectricTestRunner::class)
class RevokeAuthenticationTest {

    @Test
    fun aLoggedCustomerIsLoggedOutOnTheServerElseTheSessionIsReset() {
        val run = AppRun()
        run.authenticate()
        run.js.module.revokeAuthentication()
        JsSide.awaitUntil { !SessionManager.isSessionCreated }
        assertFalse(run.isAuthenticated())
        assertFalse("POST /api/v1/customers/authentication/revoke" in run.paths())

        run.authenticate()
        var loaded = false
        // listAccounts runs the mandatory authentication, which is what turns the created session
        // into a logged customer.
        Merci.listAccounts(run.activity) { _, _ -> loaded = true }
        JsSide.awaitUntil { loaded }
        assertTrue(SessionManager.isLoggedCustomer)

        run.js.module.revokeAuthentication()
        run.awaitRequest("POST /api/v1/customers/authentication/revoke")
        JsSide.awaitUntil { !SessionManager.isLoggedCustomer }
        assertFalse(run.isAuthenticated())
        assertTrue(run.server.state.sessions.isEmpty())
    }
}
