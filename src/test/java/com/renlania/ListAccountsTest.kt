/*
 * Calls Merci.listAccounts in three session states and checks the accounts or error given to its
 * callback. With no session, the call fails as unauthenticated. With a vat number the issuer
 * refuses, it fails as AUTHENTICATION_FAILED. With the default CPF, it returns accounts that each
 * name the server's first issuer.
 */
package com.renlania

import foundation.merci.external.data.model.MCICustomerAccountInfo
import foundation.merci.external.exception.ExceptionError
import foundation.merci.external.exception.ExceptionType
import kit.merci.Merci
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide

@RunWith(RobolectricTestRunner::class)
class ListAccountsTest {

    /**
     * Runs the main looper until the callback fires, then returns its accounts and error as one
     * pair.
     */
    private fun list(run: AppRun): Pair<List<MCICustomerAccountInfo>?, Throwable?> {
        var answer: Pair<List<MCICustomerAccountInfo>?, Throwable?>? = null
        Merci.listAccounts(run.activity) { accounts, error -> answer = accounts to error }
        JsSide.awaitUntil { answer != null }
        return answer!!
    }

    @Test
    fun theCustomersAccountsComeWithTheirIssuers() {
        val run = AppRun()
        // No session at all: the mandatory authentication fails before any request.
        assertEquals(ExceptionType.UNAUTHENTICATED, (list(run).second as ExceptionError).type)

        // The issuer refuses this vat number: the error is unwrapped from Rx's composite.
        run.authenticate("123")
        // The callback's error must be the ExceptionError itself, with type AUTHENTICATION_FAILED.
        assertEquals(ExceptionType.AUTHENTICATION_FAILED, (list(run).second as ExceptionError).type)

        run.authenticate()
        val (accounts, error) = list(run)
        assertNull(error)
        val issuer = run.server.state.issuers.first()
        assertTrue(accounts!!.isNotEmpty())
        // Every account carries the name of the server's first issuer.
        accounts.forEach { assertEquals(issuer.name, it.issuerName) }
    }
}
