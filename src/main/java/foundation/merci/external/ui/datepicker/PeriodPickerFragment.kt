/*
 * Wraps a platform date picker dialog in a dialog fragment that returns the chosen day as a
 * formatted string through the fragment result API. The selected, minimum and maximum dates arrive
 * as strings in the arguments and are parsed with parseDate. They preset the picker's starting day
 * and its bounds. Empty or unparsable strings are skipped, which leaves today and the picker's
 * default bounds. On confirm, onDateSet formats the date and posts it under DATE_PICKER_RESPONSE.
 */
package foundation.merci.external.ui.datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import foundation.merci.R
import foundation.merci.external.util.exts.formatDate
import foundation.merci.external.util.exts.parseDate
import java.util.Calendar
import java.util.Date

class PeriodPickerFragment: DialogFragment(), DatePickerDialog.OnDateSetListener {

    var onClick: ((date: Date) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Starts from the current moment, so the picker opens on today unless a usable selected
        // date replaces it.
        val calendar = Calendar.getInstance()
        arguments?.let { bundle ->
            val selectedDate = bundle.getString(EXTRA_SELECTED_DATE)
            if (!selectedDate.isNullOrEmpty()) {
                selectedDate.parseDate()?.time?.let { calendar.timeInMillis = it }
            }
        }

        // The fragment is its own listener, so confirming calls onDateSet. Calendar.MONTH is
        // zero-based, which matches what DatePickerDialog expects.
        val dateDialog = DatePickerDialog(
                requireContext(),
                R.style.MCI_DatePicker,
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        )

        arguments?.let { bundle ->
            val minDate = bundle.getString(EXTRA_MIN_DATE)
            if (!minDate.isNullOrEmpty()) {
                minDate.parseDate()?.time?.let { dateDialog.datePicker.minDate = it }
            }

            val maxDate = bundle.getString(EXTRA_MAX_DATE)
            if (!maxDate.isNullOrEmpty()) {
                maxDate.parseDate()?.time?.let { dateDialog.datePicker.maxDate = it }
            }
        }
        return dateDialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {

        val calendar = Calendar.getInstance()
        // The picker's month is zero-based, so March arrives as 2. The hour, minute and second of
        // the current moment are kept from getInstance.
        calendar.set(year, month, day)

        val response = calendar.time.formatDate()
        // The same constant serves as the request key and as the bundle key, so a listener
        // registered for DATE_PICKER_RESPONSE reads the string under that name.
        setFragmentResult(DATE_PICKER_RESPONSE, bundleOf(DATE_PICKER_RESPONSE to response))
    }

    companion object {
        const val TAG = "PeriodPickerFragment"

        private const val EXTRA_SELECTED_DATE = "selectedDate"
        private const val EXTRA_MIN_DATE = "minDate"
        private const val EXTRA_MAX_DATE = "maxDate"

        const val DATE_PICKER_RESPONSE = "datePickerResponse"
    }
}
