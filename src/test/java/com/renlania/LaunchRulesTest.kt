package com.renlania

import foundation.merci.external.exception.ExceptionError
import foundation.merci.external.exception.ExceptionType
import foundation.merci.external.session.SessionManager
import io.reactivex.rxjava3.core.Completable
import kit.merci.MerciSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide

@RunWith(RobolectricTestRunner::class)
class LaunchRulesTest {

    /** Subscribes and runs the main looper until the completable ends: null, or its error. */
    private fun Completable.await(): Throwable? {
        var done = false
        var error: Throwable? = null
        subscribe({ done = true }, { error = it; done = true })
        JsSide.awaitUntil { done }
        return error
    }

    @Test
    fun authenticationAndDataLoadFollowTheSessionState() {
        val run = AppRun()
        val sdk = MerciSDK.instance
        val issuerAuth = "POST /api/v1/customers/authentication/issuer"

        // No session: mandatory fails, optional passes.
        assertEquals(ExceptionType.UNAUTHENTICATED, (sdk.authOperator(true).await() as ExceptionError).type)
        assertNull(sdk.authOperator(false).await())
        assertTrue(issuerAuth !in run.paths())

        // A created session authenticates with the issuer and becomes a logged customer.
        run.authenticate()
        assertNull(sdk.authOperator(true).await())
        assertEquals(1, run.paths().count { it == issuerAuth })
        assertTrue(SessionManager.isLoggedCustomer)

        // A logged customer passes without asking again.
        assertNull(sdk.authOperator(true).await())
        assertEquals(1, run.paths().count { it == issuerAuth })

        // The first load brings accounts and home; later ones only import accounts.
        val before = run.paths().size
        assertNull(sdk.loadRemoteData(run.activity).await())
        assertEquals(
            listOf("POST /api/v1/customers/accounts/issuer/import", "GET /api/v1/customers/home", "GET /api/v1/customers/accounts"),
            run.paths().drop(before).filter { "log/data" !in it }
        )
        val again = run.paths().size
        assertNull(sdk.loadRemoteData(run.activity).await())
        assertEquals(listOf("POST /api/v1/customers/accounts/issuer/import"), run.paths().drop(again).filter { "log/data" !in it })
    }
}
