package kit.merci.components.forms.ui

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText
import foundation.merci.external.util.CommonUtils
import io.reactivex.rxjava3.subjects.PublishSubject
import java.math.BigDecimal

/**
 * Money field in reais. Typed digits fill the value from the cents up, so typing 1, 2, 3, 4 shows
 * "R$ 12,34".
 */
class CurrencyEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    var closeScreenOnBack = false

    val onKeyboardHiddenSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * The value as a plain decimal with a dot and two places, e.g. "R$ 1.234,56" gives "1234.56".
     * Null while the field is empty.
     */
    val rawCurrencyText: String?
        get() {
            val digits = text?.filter { it.isDigit() }?.toString()
            if (digits.isNullOrEmpty()) return null
            return BigDecimal(digits).movePointLeft(2).toPlainString()
        }

    /**
     * The value as a number, e.g. "R$ 12,34" gives 12.34. Null while the field is empty.
     */
    val currencyDouble: Double?
        get() = rawCurrencyText?.toDoubleOrNull()

    private val currencyTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Nothing to do, the text is formatted in onTextChanged
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Nothing to do before the change
        }

        // Any edit rewrites the text from its digits: "R$ 12,345" becomes "R$ 123,45", and
        // deleting one digit of "R$ 123,45" gives "R$ 12,34". No digits, or only zeros, empty the
        // field.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Removed while the text is set, so setText does not call back here
            removeTextChangedListener(this)

            val digits = s.filter { it.isDigit() }.toString()
            val value = if (digits.isEmpty()) BigDecimal.ZERO else BigDecimal(digits).movePointLeft(2)
            val formattedText =
                if (value.signum() == 0) "" else CommonUtils.formatCurrencyValue(value.toDouble())
            setText(formattedText)

            // Keep the cursor at the end, where the next digit goes
            setSelection(formattedText.length)

            addTextChangedListener(this)
        }
    }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER

        addTextChangedListener(currencyTextWatcher)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false lets the system still handle back. The subject is notified only
            // when closeScreenOnBack is set.
            if (closeScreenOnBack) {
                onKeyboardHiddenSubject.onNext(true)
            }
            return false
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
