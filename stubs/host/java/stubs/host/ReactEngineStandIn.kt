// Stand-in for React Native's native engine (JavaScriptCore/Hermes and the JS bundle), which has
// no JVM build: under Robolectric the activity's React delegate shows an empty root view instead
// of starting the JavaScript app, and keeps the launch options that the app would have received.
package stubs.host

import android.app.Activity
import android.os.Bundle
import com.facebook.react.ReactDelegate
import com.facebook.react.ReactRootView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

@Implements(ReactDelegate::class)
class ReactEngineStandIn {

    @RealObject
    private lateinit var delegate: ReactDelegate

    private var rootView: ReactRootView? = null

    @Implementation
    fun loadApp(appKey: String) {
        rootView = ReactRootView(Fields.activity(delegate))
        launchOptions = ReflectionHelpers.getField(delegate, "mLaunchOptions")
        startedComponent = appKey
    }

    @Implementation
    fun getReactRootView(): ReactRootView? = rootView

    private object Fields {
        fun activity(delegate: ReactDelegate): Activity = ReflectionHelpers.getField(delegate, "mActivity")
    }

    companion object {
        /** The launch options of the last app that the stand-in "started". */
        @JvmStatic
        var launchOptions: Bundle? = null
            private set

        @JvmStatic
        var startedComponent: String? = null
            private set
    }
}
