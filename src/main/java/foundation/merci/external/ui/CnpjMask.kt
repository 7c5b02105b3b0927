/*
 * Formats a CNPJ field as the user types. Each change is reduced to digits, rebuilt against the
 * mask and written back, and the cursor moves to the end. The watcher's own setText re-enters
 * onTextChanged, and isUpdating turns that call into storing the digits in old. The next edit
 * compares against old to tell typing from deleting. After each user edit, the delegate hears
 * onValid or onInvalid.
 */
package foundation.merci.external.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import foundation.merci.external.util.exts.isValidCNPJ

object CnpjMask {

    private const val maskCNPJ = "##.###.###/####-##"

    fun unmask(s: String): String {
        // Example: "12.3" gives "123".
        return s.replace("[^0-9]*".toRegex(), "")
    }

    fun createTextWatcher(editText: EditText, delegate: Delegate): TextWatcher {
        return object : TextWatcher {
            var isUpdating = false
            var old = ""

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val str = unmask(s.toString())
                var mask: String
                mask = maskCNPJ
                var maskAux = ""

                if (isUpdating) {
                    old = str
                    isUpdating = false
                    return
                }
                var index = 0
                // Literal mask characters are only inserted while typing, or while replacing or deleting before the last digit
                for (m in mask.toCharArray()) {
                    // Typing adds a trailing separator, so "12" becomes "12.". Deleting the 3 from
                    // "12.3" gives str "12" and old "123". At the dot, index equals str.length
                    // (2), so the dot is skipped, str[2] fails, and the result is "12", which lets
                    // backspace pass the separator.
                    if (m != '#' && str.length > old.length || m != '#' && str.length <= old.length && str.length != index) {
                        maskAux += m
                        continue
                    }
                    try {
                        maskAux += str[index]
                    } catch (e: Exception) {
                        // The digits have run out. The loop also ends at the mask's end, so any
                        // digits past its 14 slots are dropped.
                        break
                    }
                    index++
                }

                isUpdating = true
                editText.setText(maskAux)
                editText.setSelection(maskAux.length)

                // Only exactly 14 digits can be valid. A paste longer than the mask is judged by
                // the 14 digits that it shows.
                val shown = unmask(maskAux)
                if (shown.length == 14) {
                    if (shown.isValidCNPJ()) {
                        delegate.onValid()
                    } else {
                        delegate.onInvalid()
                    }
                } else {
                    delegate.onInvalid()
                }

            }

            override fun afterTextChanged(s: Editable) {}
        }
    }

    interface Delegate {
        fun onValid()
        fun onInvalid()
    }

}
