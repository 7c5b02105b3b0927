/*
 * Checks app start. MainApplication's React host must list a MerciPackage whose native modules
 * include MerciModule. MainActivity must hand the asset ypappconfig.json as text to the React app
 * started as "renlania". When the config file name does not exist, the activity shows an alert
 * instead. MainActivity.CONFIGFILE is shared static state, so it is restored after each test.
 */
package com.renlania

import android.app.AlertDialog as FrameworkAlertDialog
import androidx.appcompat.app.AlertDialog
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stubs.host.ReactEngineStandIn

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun restoreConfigFile() {
        // Without this, the missing file name would remain set for any later test in the same JVM.
        MainActivity.CONFIGFILE = "ypappconfig.json"
    }

    @Test
    fun theAppRegistersMerciModuleAndHandsTheConfigToTheReactApp() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // getPackages is called by reflection because ReactNativeHost declares it protected.
        val packages = ReflectionHelpers.callInstanceMethod<List<ReactPackage>>(app.reactNativeHost, "getPackages")
        val modules = packages.filterIsInstance<MerciPackage>().flatMap { it.createNativeModules(ReactApplicationContext(app)) }
        assertTrue(modules.any { it is MerciModule && it.name == "MerciModule" })

        Robolectric.buildActivity(MainActivity::class.java).setup()
        val config = app.assets.open("ypappconfig.json").bufferedReader().readText()
        // ReactEngineStandIn's recorded launch options must hold the config text unchanged under
        // configObjectString.
        assertEquals(config, ReactEngineStandIn.launchOptions?.getString("configObjectString"))
        assertEquals("renlania", ReactEngineStandIn.startedComponent)
    }

    @Test
    fun aMissingConfigFileShowsAnAlert() {
        MainActivity.CONFIGFILE = "missing.json"
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        // Either AlertDialog class is accepted.
        assertTrue(dialog is AlertDialog || dialog is FrameworkAlertDialog)
    }
}
