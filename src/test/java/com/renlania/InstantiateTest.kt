/*
 * Checks what instantiate leaves behind. The Foundation params hold the app id, the module configs
 * include auth and platform, and Koin holds the client provider and three dispatchers. The key
 * store wrapper is set up and a session.data file exists. A second instantiate with other
 * credentials must keep the same MerciSDK instance and the first app id.
 */
package com.renlania

import foundation.merci.external.Foundation
import foundation.merci.external.data.local.KeyStoreWrapper
import foundation.merci.external.di.AuthConfig
import foundation.merci.external.di.MCICreateAccountDispatcher
import foundation.merci.external.di.MCIUnauthorizedDispatcher
import foundation.merci.external.di.MCIWithdrawSupportDispatcher
import foundation.merci.external.di.PlatformConfig
import kit.merci.MerciSDK
import kit.merci.provider.ClientProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstantiateTest {

    @Test
    fun instantiateSetsUpTheSdkOnceAndARepeatOnlyUpdatesIt() {
        val run = AppRun()
        val sdk = MerciSDK.instance

        assertEquals("renlania", Foundation.params.appId)
        assertTrue(Foundation.moduleConfigs.any { it is AuthConfig } && Foundation.moduleConfigs.any { it is PlatformConfig })
        val koin = GlobalContext.get()
        // The ClientProvider bound in Koin must be the app's YPClientProvider.
        assertTrue(koin.get<ClientProvider>() is YPClientProvider)
        assertNotNull(koin.getOrNull<MCICreateAccountDispatcher>())
        assertNotNull(koin.getOrNull<MCIWithdrawSupportDispatcher>())
        assertNotNull(koin.getOrNull<MCIUnauthorizedDispatcher>())
        assertNotNull(KeyStoreWrapper.instance)
        // The session file is written under the activity's files directory.
        assertTrue(run.activity.filesDir.resolve("session.data").exists())

        run.js.module.instantiate("another", "secret")
        // assertSame checks that the instance is the same object, not just an equal one.
        assertSame(sdk, MerciSDK.instance)
        assertEquals("renlania", Foundation.params.appId)
    }
}
