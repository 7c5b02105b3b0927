package foundation.merci.external.util.view

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Hides a password as asterisks, one per character, instead of the platform's dots.
 */
class AsteriskPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence =
        AsteriskCharSequence(source)

    /**
     * Reads the length from the live source, so the mask follows the text as it is edited.
     */
    private class AsteriskCharSequence(private val source: CharSequence) : CharSequence {

        override val length: Int
            get() = source.length

        override fun get(index: Int): Char = '*'

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            AsteriskCharSequence(source.subSequence(startIndex, endIndex))

        override fun toString(): String = "*".repeat(length)
    }
}
