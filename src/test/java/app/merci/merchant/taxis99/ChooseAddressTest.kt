/*
 * One Robolectric test opens AddressActivity twice, first as the destination picker and then as
 * the origin picker, after seeding the run's taxis state with a saved address and setting
 * DataHolder.originLocation. It checks the texts shown and runs two searches. It then taps rows
 * and reads back what DataHolder holds, plus the activity's result code and finishing state.
 */
package app.merci.merchant.taxis99

import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.merci.merchant.taxis99.data.model.AddressPointType
import app.merci.merchant.taxis99.ui.address.AddressActivity
import app.merci.merchant.taxis99.ui.address.adapter.AddressAdapter
import app.merci.merchant.taxis99.ui.ride.DataHolder
import com.renlania.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.TaxisState

/** Job 38 through AddressActivity: the saved addresses, the text search, the choice handed back. */
@RunWith(RobolectricTestRunner::class)
class ChooseAddressTest {

    /**
     * setup() takes the activity through create, start and resume, so views can be read at once.
     * The point type in the intent is the only difference between the two openings.
     */
    private fun open(type: AddressPointType): AddressActivity =
        Robolectric.buildActivity(AddressActivity::class.java, AddressActivity.newIntent(RuntimeEnvironment.getApplication(), type)).setup().get()

    @Test
    fun aSavedAddressOrASearchResultBecomesTheRidesPoint() {
        val run = loggedRun()
        // Saved before any activity opens, so the first screen already has it to show.
        run.taxis.saveAddress(AppRun.CPF, "home", TaxisState.Place(-30.0270, -51.2010, "Rua Comendador Caminha, 12 - Moinhos de Vento",
            street = "Rua Comendador Caminha", number = "12"), "Casa")
        // The origin is set before the search, so the result order can depend on it.
        DataHolder.originLocation = location(-30.0277, -51.2287)

        // The saved home shows by its short address; the missing work address offers to be added.
        val destination = open(AddressPointType.DESTINATION)
        awaitText(destination, "Rua Comendador Caminha, 12")
        assertTrue(texts(destination).containsAll(listOf("Para onde vamos?", "Casa", "Adicionar trabalho", "Salve o endereço do seu trabalho")))

        // A search lists the matching places nearest the origin first; an edited query searches again; the
        // one tapped is the destination.
        destination.findViewById<EditText>(R.id.editText).setText("mercado")
        destination.findViewById<android.view.View>(R.id.searchButton).performClick()
        awaitText(destination, "Mercado Público")
        destination.findViewById<EditText>(R.id.editText).setText("parque")
        destination.findViewById<android.view.View>(R.id.searchButton).performClick()
        awaitText(destination, "Parque Farroupilha")
        val results = destination.findViewById<RecyclerView>(R.id.addressRecycler)
        // Exactly two items are expected, so the later "parque" search replaced the "mercado"
        // results rather than adding to them.
        assertEquals(listOf("Parque Farroupilha", "Parque Moinhos de Vento"), (results.adapter as AddressAdapter).items.map { it.name })
        tapRow(results, "Parque Farroupilha")
        // The short address checked is the place's address, not the row's name that was tapped.
        assertEquals("Av. João Pessoa, 1000", DataHolder.destinationShortAddress())
        assertEquals(Activity.RESULT_OK, shadowOf(destination).resultCode)
        assertTrue(destination.isFinishing)

        // Tapping the saved home makes it the origin.
        val origin = open(AddressPointType.ORIGIN)
        awaitText(origin, "Rua Comendador Caminha, 12")
        tapRow(origin.findViewById(R.id.userAddressesRecyclerView), "Casa")
        assertEquals("Rua Comendador Caminha, 12 - Moinhos de Vento", DataHolder.originFormattedAddress())
        // A delta of 0.0 requires exactly the latitude given to saveAddress.
        assertEquals(-30.0270, DataHolder.originLatLng()!!.latitude, 0.0)
        assertTrue(origin.isFinishing)
    }
}
