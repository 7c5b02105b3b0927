/*
 * Exercises the form input fields by typing into them one character at a time, so each field
 * reformats after every key rather than once. The currency field fills from the right in cents.
 * The phone and CPF masks and the bank account field's separate digit follow, then the percentage
 * field's suffix. Each field's shown text is checked against its raw value read back.
 */
package kit.merci.components

import androidx.appcompat.app.AppCompatActivity
import kit.merci.components.forms.ui.BankAccountTextInputEditText
import kit.merci.components.forms.ui.CurrencyEditText
import kit.merci.components.forms.ui.Mask
import kit.merci.components.forms.ui.MaskedTextInputEditText
import kit.merci.components.forms.ui.PercentageEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormFieldsTest {

    private val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** Types [keys] one by one at the end of the field, as the keyboard does. */
    private fun android.widget.EditText.type(keys: String) = keys.forEach { text.append(it) }

    @Test
    fun theCurrencyFieldFillsFromTheCentsAndReadsBackItsValue() {
        val field = CurrencyEditText(context, null)
        field.type("1234")
        assertEquals("R$ 12,34", field.text.toString())
        assertEquals("12.34", field.rawCurrencyText)
        // "1234" gave 12,34; four more digits make 12345678 cents, shown as 123.456,78.
        field.type("5678")
        assertEquals("R$ 123.456,78", field.text.toString())
        assertEquals(123456.78, field.currencyDouble!!, 0.0)
        // Deleting the last digit shifts the value back; only zeros empty the field.
        field.text.delete(field.text.length - 1, field.text.length)
        assertEquals("R$ 12.345,67", field.text.toString())
        field.setText("R$ 0,00")
        assertEquals("", field.text.toString())
        assertNull(field.rawCurrencyText)
    }

    @Test
    fun maskedFieldsFormatAsTypedAndGiveBackTheRawText() {
        val field = MaskedTextInputEditText(context, null).apply { mask = Mask.PHONE.value }
        field.type("11987654321")
        assertEquals("(11) 9 8765-4321", field.text.toString())
        assertEquals("11987654321", field.rawText)
        // The cursor must sit after the last formatted character, past any inserted mask
        // characters.
        assertEquals(field.text!!.length, field.selectionEnd)

        // A pasted text and a mask set afterwards are formatted at once.
        val cpf = MaskedTextInputEditText(context, null)
        cpf.setText("12345678909")
        cpf.mask = Mask.CPF.value
        assertEquals("123.456.789-09", cpf.text.toString())
        assertEquals("12345678909", cpf.rawText)

        // A bank account keeps its last digit apart.
        val account = BankAccountTextInputEditText(context, null)
        account.type("1234567")
        assertEquals("123456-7", account.text.toString())
        assertEquals(listOf("123456", "7"), listOf(account.accountNumber(), account.accountDigit()))

        val percent = PercentageEditText(context, null)
        percent.type("05")
        assertEquals("5%", percent.text.toString())
        // The leading zero of "05" is dropped, giving the integer 5.
        assertEquals(5, percent.getPercentageValue())
        percent.setText("")
        // Unlike the currency field, clearing it shows "0%" rather than an empty text.
        assertEquals("0%", percent.text.toString())
    }
}
