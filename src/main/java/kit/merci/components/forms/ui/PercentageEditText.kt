package kit.merci.components.forms.ui

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText
import foundation.merci.external.util.MerciLogger
import io.reactivex.rxjava3.subjects.PublishSubject

class PercentageEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    private var currencySymbol = "%"
    var closeScreenOnBack = false

    var onKeyboardHiddenSubject = PublishSubject.create<Boolean>()

    private val percentageTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Empty implementation, as the formatting is handled in real-time during typing
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Empty implementation, no changes needed before the text is modified
        }

        // Any edit rewrites the text as an integer followed by "%". Clearing the field gives "0%",
        // "05" becomes "5%", and deleting the symbol puts it back.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Remove TextWatcher to avoid recursive calls when setting the text
            removeTextChangedListener(this)

            // Get the current input text
            var inputText = s.toString()

            // Remove the percent symbol from the input
            if (inputText.isNotBlank()) {
                // Every "%" is removed, not only the trailing one.
                inputText = inputText.replace(currencySymbol, "")
            }

            // Convert the input to an integer
            val percentageValue = try {
                // Input that is not a plain Int becomes 0. That includes an overflowing number or
                // a decimal such as "12.5", even though the input type allows the point.
                inputText.toInt()
            } catch (e: NumberFormatException) {
                0
            }

            // Format the input as a percentage and set it to the EditText view
            val formattedText = "$percentageValue$currencySymbol"
            setText(formattedText)

            // Move the cursor just before the percent symbol
            setSelection(formattedText.length - 1)

            // Re-add the TextWatcher
            addTextChangedListener(this)
        }
    }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

        // Add TextWatcher to format input as percentage
        addTextChangedListener(percentageTextWatcher)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeScreenOnBack) {
                onKeyboardHiddenSubject.onNext(true)
            }
            // Returning false lets the system still handle back. The subject is notified only when
            // closeScreenOnBack is set.
            return false
        }
        return super.onKeyPreIme(keyCode, event)
    }

    // A method for getting the percentage value as an integer
    @Throws(NumberFormatException::class)
    fun getPercentageValue(): Int {
        val inputText = text.toString()
        // Text is empty only before the watcher's first edit. After any edit it always holds at
        // least "0%".
        if (inputText.isEmpty()) {
            return 0
        }

        // Remove the percent symbol and surrounding whitespace from the input
        val cleaned = inputText.replace(currencySymbol, "").trim { it <= ' ' }

        // Convert the cleaned input to an integer
        var percentageValue = 0
        // The parse error is logged and 0 is returned, so despite @Throws this method does not
        // throw it.
        try {
            percentageValue = cleaned.toInt()
        } catch (e: NumberFormatException) {
            MerciLogger.debug(javaClass.simpleName, e)
        }

        return percentageValue
    }
}
