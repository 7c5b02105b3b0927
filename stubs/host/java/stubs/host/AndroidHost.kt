// What a device does for the app that Robolectric doesn't: the Android Keystore (stand-in), the
// app's default process name, and the androidx.startup provider of the merged manifest, which
// initializes WorkManager.
package stubs.host

import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication

object AndroidHost {
    fun prepare() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        ShadowApplication.setProcessName(app.packageName)
        app.applicationInfo.processName = app.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }
}
