/*
 * Works like CnpjMask, but for a field that takes either a CPF or a CNPJ. The mask is picked from
 * the digit count on every change, so the text is shaped as a CPF up to 11 digits and as a CNPJ
 * from the 12th. setText re-enters onTextChanged, where isUpdating makes that call only store the
 * digits in old for the next typing-or-deleting check. Validation runs on the digits actually
 * shown and picks the CPF or CNPJ check by their count.
 */
package foundation.merci.external.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import foundation.merci.external.util.exts.isValidCNPJ
import foundation.merci.external.util.exts.isValidCPF

object DocumentMask {

    private const val CPF_MASK = "###.###.###-##"
    private const val CNPJ_MASK = "##.###.###/####-##"
    private const val CPF_SIZE = 11
    private const val CNPJ_SIZE = 14

    fun unmask(s: String): String {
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
                val size = str.length
                // Example: "12345678901" has 11 digits and becomes "123.456.789-01". Typing
                // "123456789012" picks the CNPJ mask through getDefaultMask and becomes
                // "12.345.678/9012-".
                mask = when (size) {
                    CPF_SIZE -> CPF_MASK
                    CNPJ_SIZE -> CNPJ_MASK
                    else -> getDefaultMask(str)
                }
                var maskAux = ""

                if (isUpdating) {
                    old = str
                    isUpdating = false
                    return
                }
                var index = 0
                // Literal mask characters are only inserted while typing, or while replacing or deleting before the last digit
                for (m in mask.toCharArray()) {
                    if (m != '#' && str.length > old.length || m != '#' && str.length <= old.length && str.length != index) {
                        maskAux += m
                        continue
                    }
                    try {
                        maskAux += str[index]
                    } catch (e: Exception) {
                        // Digits past the end of the mask are dropped: with 15 digits the CNPJ
                        // mask shows only the first 14, and those are what get validated.
                        break
                    }
                    index++
                }

                isUpdating = true
                editText.setText(maskAux)
                editText.setSelection(editText.text.length)

                val shown = unmask(maskAux)
                // Any count other than 11 or 14 is reported as invalid.
                when (shown.length) {
                    CPF_SIZE -> {
                        if (shown.isValidCPF()) {
                            delegate.onValid()
                        } else {
                            delegate.onInvalid()
                        }
                    }
                    CNPJ_SIZE -> {
                        if (shown.isValidCNPJ()) {
                            delegate.onValid()
                        } else {
                            delegate.onInvalid()
                        }
                    }
                    else -> delegate.onInvalid()
                }

            }

            override fun afterTextChanged(s: Editable) {}
        }
    }

    internal fun getDefaultMask(str: String): String {
        // Called only for counts other than 11 and 14, so up to 10 digits get the CPF mask, and
        // 12, 13 or more than 14 get the CNPJ mask.
        return if (str.length > CPF_SIZE) CNPJ_MASK else CPF_MASK
    }

    private fun Char.isPlaceHolder() = this == '#'

    interface Delegate {
        fun onValid()
        fun onInvalid()
    }

}
