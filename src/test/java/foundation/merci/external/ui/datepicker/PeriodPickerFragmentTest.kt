/*
 * Checks PeriodPickerFragment's date dialog. The dialog should open on selectedDate, keep within
 * minDate and maxDate, and report the picked day as a fragment result. The result listener is
 * registered on the activity's fragment manager under DATE_PICKER_RESPONSE before the picker is
 * shown, so the answer cannot be missed.
 */
package foundation.merci.external.ui.datepicker

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.host.JsSide

@RunWith(RobolectricTestRunner::class)
class PeriodPickerFragmentTest {

    /**
     * Gives midnight, in the default time zone, of a dd/MM/yyyy date, which is the form the
     * DatePicker bounds are compared against.
     */
    private fun millis(date: String) = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(date)!!.time

    @Test
    fun thePickerOpensOnTheSelectedDateWithinItsRangeAndAnswersTheChosenDay() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val answers = mutableListOf<String?>()
        activity.supportFragmentManager.setFragmentResultListener(PeriodPickerFragment.DATE_PICKER_RESPONSE, activity) { _, b ->
            answers += b.getString(PeriodPickerFragment.DATE_PICKER_RESPONSE)
        }
        // Nothing in the program opens the picker: it is shown with its argument keys, dates as the API or the screen writes them.
        val picker = PeriodPickerFragment().apply {
            // selectedDate is written as yyyy-MM-dd while the bounds are written as dd/MM/yyyy, so
            // the fragment has to read both forms.
            arguments = bundleOf("selectedDate" to "2024-03-15", "minDate" to "01/03/2024", "maxDate" to "31/03/2024")
        }
        picker.show(activity.supportFragmentManager, PeriodPickerFragment.TAG)
        JsSide.awaitUntil { picker.dialog?.isShowing == true }
        val dialog = picker.dialog as DatePickerDialog
        with(dialog.datePicker) {
            // DatePicker months count from zero, so 2 is March.
            assertEquals(listOf(2024, 2, 15), listOf(year, month, dayOfMonth))
            assertEquals(millis("01/03/2024"), minDate)
            assertEquals(millis("31/03/2024"), maxDate)
        }

        // The chosen day is answered as the screens write dates.
        dialog.datePicker.updateDate(2024, 2, 20)
        // Calling the positive button directly fires the dialog's date-set callback with the
        // updated date.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        JsSide.awaitUntil { answers.isNotEmpty() }
        // 20 March, month index 2, comes back as 20/03/2024.
        assertEquals(listOf("20/03/2024"), answers)
    }
}
