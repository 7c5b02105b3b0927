/*
 * Steps through the offline payment tutorial's three pages, checking each title. It then checks
 * that the last page's button reads Ready and has a second label, and that clicking the button
 * closes the activity.
 */
package kit.merci.offline.payment

import android.widget.TextView
import kit.merci.offline.payment.ui.tutorial.OfflinePaymentTutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide

@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    @Test
    fun threePagesThenReadyCloses() {
        val tutorial = Robolectric.buildActivity(OfflinePaymentTutorialActivity::class.java).setup().get()
        val title = { tutorial.findViewById<TextView>(R.id.label).text.toString() }
        val button = tutorial.findViewById<TextView>(R.id.mainButton)
        // The pages' titles are these three strings, in order.
        val titles = listOf(R.string.offline_payment_tutorial_0, R.string.offline_payment_tutorial_2, R.string.offline_payment_tutorial_4)
            .map(tutorial::getString)
        assertEquals(titles[0], title())
        for (page in 1..2) {
            button.performClick()
            // Each page change is awaited, not read straight after the click.
            JsSide.awaitUntil { title() == titles[page] }
        }
        assertEquals(tutorial.getString(R.string.ready), button.text.toString())
        assertTrue(tutorial.findViewById<TextView>(R.id.label2).text.isNotBlank())
        button.performClick()
        assertTrue(tutorial.isFinishing)
    }
}
