/*
 * Drives the saved-address flow on Robolectric. The address list opens the search, a picked place
 * opens the save form, and saving stores the address in the taxi server state, which the test
 * reads back. A second pass opens the list again and uses the home row's edit button to reach the
 * search. It then picks another place and saves with a blank name and reference. The pick and save
 * helpers carry the steps both passes share, and DataHolder.originLocation is set before any
 * screen opens.
 */
package app.merci.merchant.taxis99

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.merci.merchant.taxis99.data.model.AddressPointType
import app.merci.merchant.taxis99.ui.address.AddressActivity
import app.merci.merchant.taxis99.ui.address.SaveAddressActivity
import app.merci.merchant.taxis99.ui.address.SearchAddressActivity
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
import stubs.host.JsSide
import stubs.host.Screen

/** Job 39 through AddressActivity, SearchAddressActivity and SaveAddressActivity: add the home address, then edit it. */
@RunWith(RobolectricTestRunner::class)
class SaveAddressTest {

    /**
     * Each call builds a new AddressActivity for the ORIGIN point type, so the second visit shows
     * what the server holds after the first save.
     */
    private fun addressScreen(): AddressActivity = Robolectric.buildActivity(AddressActivity::class.java,
        AddressActivity.newIntent(RuntimeEnvironment.getApplication(), AddressPointType.ORIGIN)).setup().get()

    /** Searches [text] on the search screen and picks [place]; returns the save screen. */
    private fun pick(search: SearchAddressActivity, text: String, place: String): SaveAddressActivity {
        // Typing into the search field starts the query. awaitText then waits up to ten seconds
        // for a row naming the place, failing with the texts shown.
        search.findViewById<EditText>(R.id.editText).setText(text)
        awaitText(search, place)
        tapRow(search.findViewById(R.id.recyclerView), place)
        // Screen.follow gives the activity started from the search, which here must be the save
        // form.
        return Screen.follow(search) as SaveAddressActivity
    }

    private fun save(screen: SaveAddressActivity, name: String, reference: String) {
        screen.findViewById<EditText>(R.id.addressNameEditText).setText(name)
        screen.findViewById<EditText>(R.id.referenceEditText).setText(reference)
        // After the click, the helper waits for the form to finish and checks that it returned
        // RESULT_OK, the result the search screen is given later.
        screen.findViewById<View>(R.id.saveButton).performClick()
        JsSide.awaitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun theHomeAddressIsAddedFromASearchAndThenEdited() {
        // run is kept to read the addresses the server stores for AppRun.CPF.
        val run = loggedRun()
        DataHolder.originLocation = location(-30.0277, -51.2287)

        // "Add home" opens the search; the place picked is saved as home with its name and reference.
        val list = addressScreen()
        // With no saved address, the home slot shows as an "Adicionar casa" row.
        awaitText(list, "Adicionar casa")
        tapRow(list.findViewById(R.id.userAddressesRecyclerView), "Adicionar casa")
        val search = Screen.follow(list) as SearchAddressActivity
        val form = pick(search, "moinhos", "Parque Moinhos de Vento")
        // Before saving, the form shows the picked place's full address line.
        assertTrue(texts(form).contains("Rua Comendador Caminha, s/n - Moinhos de Vento, Porto Alegre - RS"))
        save(form, "Academia", "portão azul")
        // single() also asserts that the first save left exactly one address.
        val home = run.taxis.addressesOf(AppRun.CPF).single()
        // The stored latitude is the picked place's (-30.0270), not the device origin set above
        // (-30.0277).
        assertEquals(listOf("home", "Academia", "portão azul", -30.0270), listOf(home.type, home.name, home.place.reference, home.place.latitude))
        // The save's result closes the search too.
        shadowOf(search).receiveResult(form.intent, Activity.RESULT_OK, null)
        assertTrue(search.isFinishing)

        // Its edit button opens the search on the saved address; the new place replaces it, named after the place.
        val again = addressScreen()
        // The saved home now shows its street instead of the add row.
        awaitText(again, "Rua Comendador Caminha")
        val rows = again.findViewById<RecyclerView>(R.id.userAddressesRecyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Casa" in Screen.texts(it) }.findViewById<View>(R.id.editButton).performClick()
        JsSide.awaitUntil { true }
        val edit = Screen.follow(again) as SearchAddressActivity
        // The edit search opens showing the place already saved.
        awaitText(edit, "Parque Moinhos de Vento")
        // With a blank name and reference, the assertions below show that the name comes from the
        // new place and the reference becomes null.
        save(pick(edit, "gasometro", "Usina do Gasômetro"), "", "")
        // single() checks that the edit replaced the address instead of adding a second one.
        val edited = run.taxis.addressesOf(AppRun.CPF).single()
        // The id equals the first save's, so the address was updated, and latitude -30.0343 is the
        // new place's.
        assertEquals(listOf(home.id, "home", "Usina do Gasômetro", null, -30.0343),
            listOf(edited.id, edited.type, edited.name, edited.place.reference, edited.place.latitude))
    }
}
