/*
 * Checks that a token set after authentication is the one sent. The issuer authentication that
 * launchMarketPay triggers must carry that token in its session header, along with the CPF and the
 * app id.
 */
package com.renlania

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecurityTokenTest {

    @Test
    fun theClientTokenReachesTheServerInTheSessionHeader() {
        val run = AppRun()
        run.authenticate()
        // This replaces the TOKEN set by AppRun, so the header shows which of the two tokens is
        // used.
        run.js.module.setSecurityToken("second-token")
        run.js.module.launchMarketPay()
        run.awaitRequest("POST /api/v1/customers/authentication/issuer")

        val header = run.server.state.requests.first { it.path == "/api/v1/customers/authentication/issuer" }.sessionHeader
        assertEquals("second-token", header?.token)
        assertEquals(AppRun.CPF, header?.vat)
        assertEquals("renlania", header?.appId)
    }
}
