/*
 * Masked input for bank accounts that puts a dash before the last character, so the final
 * character is read as the account digit.
 */
package kit.merci.components.forms.ui

import android.content.Context
import android.util.AttributeSet

class BankAccountTextInputEditText : MaskedTextInputEditText {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun format(source: CharSequence?) {
        selfChange = true
        val raw = rawText
        val length = raw?.length ?: 0
        // For example, a raw "123456" becomes "12345-6"; an entry of one character or fewer is
        // left unformatted.
        if (length > 1) {
            val formatted =
                StringBuilder(raw.orEmpty()).insert(length - 1, "-")
            setText(formatted)
        }
        selfChange = false
    }

    override fun unformat(source: CharSequence?): String? {
        return source?.toString()?.replace("-", "")
    }

    fun accountNumber(): String? {
        return text?.toString()?.substringBefore("-")
    }

    fun accountDigit(): String? {
        // Gives an empty string when no dash is present, as with a single-character entry.
        return text?.toString()?.substringAfter("-", "")
    }
}
