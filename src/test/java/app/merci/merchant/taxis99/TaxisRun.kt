package app.merci.merchant.taxis99

import android.app.Activity
import android.location.Location
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.merci.merchant.taxis99.viewmodel.ViewModelFactory
import com.renlania.AppRun
import foundation.merci.external.arch.viewmodel.ViewState
import kit.merci.MerciSDK
import org.robolectric.RuntimeEnvironment
import stubs.host.JsSide
import stubs.host.Screen
import stubs.server.TaxisState

/** The app started and the customer logged in, as the marketplace hands over to the taxi plug-in. */
internal fun loggedRun(): AppRun = AppRun().also {
    it.authenticate().getOrThrow()
    var done = false
    MerciSDK.instance.authOperator(true).subscribe({ done = true }, { e -> throw e })
    JsSide.awaitUntil { done }
}

internal val AppRun.taxis: TaxisState get() = server.state.part { TaxisState() }

internal fun <T : ViewModel> viewModel(type: Class<T>): T = ViewModelFactory(RuntimeEnvironment.getApplication()).create(type)

/** Clears [this], runs [action] and waits for the state that ends it (not LOADING). */
internal fun <T> MutableLiveData<ViewState<T>>.after(action: () -> Unit): ViewState<T> {
    value = null
    action()
    JsSide.awaitUntil { value?.status.let { it != null && it != ViewState.Status.LOADING } }
    return value!!
}

/** A device fix, as the map screen's location updates give it. */
internal fun location(lat: Double, lng: Double) = Location("gps").apply { latitude = lat; longitude = lng }

internal fun texts(activity: Activity) = Screen.texts(activity.window.decorView)

internal fun awaitText(activity: Activity, text: String) = try {
    JsSide.awaitUntil(10_000) { texts(activity).any { text in it } }
} catch (e: IllegalStateException) {
    throw AssertionError("\"$text\" not shown: ${texts(activity)}")
}

/** Taps the row of [recycler] that shows [text]. */
internal fun tapRow(recycler: RecyclerView, text: String) {
    JsSide.awaitUntil { true }
    val row: View = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { text in Screen.texts(it).joinToString() }
    row.performClick()
    JsSide.awaitUntil { true }
}
