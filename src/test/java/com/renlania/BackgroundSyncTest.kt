/*
 * Shows that both sync managers fetch fresh data. After a first listAccounts loads home and
 * accounts, the request counts are noted and the issuer is renamed in the server state. Running
 * both syncs must add a home request and an accounts request and put the new issuer name in the
 * foundation cache. It must also fill the wallet cache with as many accounts as the server holds
 * for the CPF.
 */
package com.renlania

import foundation.merci.external.sync.FoundationSyncManager
import kit.merci.Merci
import kit.merci.wallet.service.data.sync.WalletSyncManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide

@RunWith(RobolectricTestRunner::class)
class BackgroundSyncTest {

    @Test
    fun theWorkersRefreshHomeAndAccounts() {
        val run = AppRun()
        run.authenticate()
        var loaded = false
        Merci.listAccounts(run.activity) { _, _ -> loaded = true }
        JsSide.awaitUntil { loaded }
        // Request counts are compared rather than presence, since the first load already made
        // these requests.
        val homes = run.paths().count { it == "GET /api/v1/customers/home" }
        val lists = run.paths().count { it == "GET /api/v1/customers/accounts" }
        // The new name can only reach the cache if the sync reads the server again.
        run.server.state.issuers.first().name = "Renamed issuer"

        FoundationSyncManager.sync(run.activity, syncData = true)
        WalletSyncManager.sync(run.activity.applicationContext)
        JsSide.awaitUntil {
            run.paths().count { it == "GET /api/v1/customers/home" } > homes &&
                run.paths().count { it == "GET /api/v1/customers/accounts" } > lists
        }
        JsSide.awaitUntil { FoundationSyncManager.cacheData.value?.issuers?.firstOrNull()?.name == "Renamed issuer" }
        assertEquals(run.server.state.accounts[AppRun.CPF]!!.size, WalletSyncManager.cacheData.value?.size)
    }
}
