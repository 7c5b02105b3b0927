/*
 * Checks which log events reach the server. Launching a module that nothing serves must post a
 * fatal-error launch log, and non-fatal errors are posted too. Begin and success events are never
 * posted.
 */
package com.renlania

import kit.merci.Merci
import kit.merci.sdk.components.MCIModule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide

@RunWith(RobolectricTestRunner::class)
class RemoteLoggingTest {

    @Test
    fun onlyFatalAndNonFatalLogsArePostedInProduction() {
        val run = AppRun()
        // A launch of a module that no component serves ends in a fatal log.
        Merci.launch(run.activity, MCIModule("Cashback"))
        // The wait matches the quoted JSON values, so the same words inside another string do not
        // count.
        JsSide.awaitUntil { run.server.state.logs.any { "\"fatal-error\"" in it && "\"launch\"" in it } }

        val logs = run.server.state.logs
        assertTrue(logs.any { "\"non-fatal-error\"" in it })
        assertFalse(logs.any { "\"begin\"" in it || "\"success\"" in it })
    }
}
