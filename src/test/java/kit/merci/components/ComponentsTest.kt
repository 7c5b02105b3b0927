/*
 * Checks two things about the components module. The first test builds every listed custom view by
 * reflection through its (Context, AttributeSet) constructor and inflates every listed
 * view-binding class, so a missing class, constructor or broken layout throws. The second puts a
 * ToggleGroup of three items on screen and checks that taps report each item's raw value. It also
 * checks that only the last tapped item ends up selected, both in the items and in the rows, and
 * that resetSelected clears both.
 */
package kit.merci.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import kit.merci.components.toggle.R
import kit.merci.components.toggle.ui.ToggleGroup
import kit.merci.components.toggle.ui.model.ToggleLineItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {

    /**
     * JUnit creates a new instance per test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun everyComponentInflatesFromItsLayout() {
        val views = listOf(
            "forms.ui.BalloonComponent", "forms.ui.CreditLimitComponent", "forms.ui.CurrencyEditText", "forms.ui.FormCheckComponent",
            "forms.ui.FormHeaderComponent", "forms.ui.FormSectionComponent", "forms.ui.FormSimpleComponent",
            "forms.ui.FormSingleLineComponent", "forms.ui.FormTextAndThumb", "forms.ui.FormTitleAndChevronComponent",
            "forms.ui.FormTitleAndThumb", "forms.ui.MaskedTextInputEditText", "forms.ui.PercentageEditText",
            "forms.ui.BankAccountTextInputEditText", "forms.ui.SelectorComponent", "forms.ui.SingleLineFormComponent",
            "forms.ui.SolidBalloonComponent", "forms.ui.TwoLinesFormComponent",
            "toggle.ui.ToggleComponent", "toggle.ui.ToggleGroup", "toggle.ui.ToggleThreeLinesComponent",
        )
        views.forEach { name ->
            val type = Class.forName("kit.merci.components.$name")
            // A null AttributeSet is what creating the view in code passes; only that construction
            // succeeds is checked.
            type.getConstructor(android.content.Context::class.java, android.util.AttributeSet::class.java).newInstance(activity, null)
        }
        // Every layout of the components, with the custom views they declare and their attributes.
        val bindings = listOf(
            "forms" to listOf("MciBottomSheetWallet", "MciComponentBalloon", "MciComponentBalloonSolid", "MciComponentCreditLimit",
                "MciComponentFormCheck", "MciComponentFormHeader", "MciComponentFormSection", "MciComponentFormSimple",
                "MciComponentFormSingleLine", "MciComponentFormTitleAndChevron", "MciComponentSelector", "MciComponentSelectorItem",
                "MciComponentSingleLineForm", "MciComponentTextAndThumb", "MciComponentTitleAndThumb",
                "MciComponentTwoLinesAndThumb", "MciComponentTwoLinesForm"),
            "toggle" to listOf("MciToggle", "MciToggleComponentThreeLinesView", "MciToggleComponentView", "MciToggleItem"),
            "barcode.scanner" to listOf("ActivityQrcodeScan", "QrscanView"),
        ).flatMap { (pkg, names) -> names.map { "kit.merci.components.$pkg.databinding.${it}Binding" } }
        val inflater = LayoutInflater.from(activity)
        bindings.forEach { name ->
            val type = Class.forName(name)
            val parent = FrameLayout(activity)
            // Bindings whose layout root is a merge tag only have inflate(LayoutInflater,
            // ViewGroup), so the three-argument form is tried first and the two-argument one is
            // the fallback.
            runCatching { type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType) }
                .map { it.invoke(null, inflater, parent, false) }
                .getOrElse { type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent) }
        }
        // 17 forms, 4 toggle and 2 barcode scanner names make 23.
        assertEquals(23, bindings.size)
    }

    @Test
    fun aToggleGroupKeepsOneItemSelectedAndReportsTheTappedOne() {
        val tapped = mutableListOf<Int>()
        // Raw values run from 1 to 3 and onClick records them, so tapping rows 1 and 2
        // (zero-based) records 2 and 3.
        val items = (1..3).map { ToggleLineItem("$it meses", "R$ $it,00", raw = it, onClick = { v: Int -> tapped += v }) }
        val group = ToggleGroup(activity)
        activity.setContentView(group)
        group.setItems(items)
        // Runs queued main-looper work so the RecyclerView has laid out its rows before getChildAt
        // is used.
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = group.findViewById<RecyclerView>(R.id.toggleRecycler)
        fun mainButton(i: Int): View = recycler.getChildAt(i).findViewById(R.id.mainButton)

        // A tap rebinds the rows; the next frame lays them out before the next tap.
        mainButton(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        mainButton(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2, 3), tapped)
        assertEquals(listOf(false, false, true), items.map { it.isSelected })
        assertEquals(listOf(false, false, true), (0..2).map { mainButton(it).isSelected })

        group.resetSelected()
        // Idled again so the rebound rows show the cleared state before isSelected is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(items.none { it.isSelected } && (0..2).none { mainButton(it).isSelected })
    }
}
