package kit.merci.offline.payment

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.renlania.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.host.JsSide
import stubs.server.PaymentState

@RunWith(RobolectricTestRunner::class)
class EstablishmentsTest {

    @Test
    fun theServersEstablishmentsAreListedAndOpenInMaps() {
        val run = AppRun()
        // The merchants the stub server will return, used as the expected list.
        val merchants = run.server.state.part { PaymentState() }.merchants
        val home = OfflineFlow.launchPayment(run)

        // The customer refuses the location permission when asked: the list loads without a location.
        OfflineFlow.find<ViewPager>(home, R.id.viewPager).currentItem = 1
        val list = OfflineFlow.find<RecyclerView>(home, R.id.recyclerView)
        JsSide.awaitUntil {
            // Drains every pending started activity, denying each permission request, until the
            // list holds all merchants.
            generateSequence { shadowOf(home).nextStartedActivityForResult }
                .filter { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
                .forEach {
                    // The permission names asked for; each gets PERMISSION_DENIED, in the same
                    // count.
                    val asked = it.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
                    home.onRequestPermissionsResult(it.requestCode, asked, IntArray(asked.size) { PackageManager.PERMISSION_DENIED })
                }
            list.adapter?.itemCount == merchants.size
        }
        OfflineFlow.idle()
        val shown = OfflineFlow.texts(home)
        // Addresses use mapNotNull because shortAddress may be null, and the message prints every
        // shown text on failure.
        assertTrue(shown.toString(), shown.containsAll(merchants.map { it.name } + merchants.mapNotNull { it.shortAddress }))
        assertTrue(run.paths().contains("GET /api/v1/customers/payment/merchants"))

        // A row opens the maps app on the establishment.
        val maps = ComponentName("com.example.maps", "com.example.maps.Maps")
        shadowOf(home.packageManager).addActivityIfNotPresent(maps)
        // Without an activity for ACTION_VIEW with the geo scheme, the intent would have nothing
        // to resolve to.
        shadowOf(home.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val m = merchants.first()
        // The row's coordinates appear twice, followed by the URI-encoded name in parentheses.
        assertEquals("geo:${m.latitude},${m.longitude}?q=${m.latitude},${m.longitude}(${android.net.Uri.encode(m.name)})",
            OfflineFlow.nextStarted().data.toString())
    }
}
