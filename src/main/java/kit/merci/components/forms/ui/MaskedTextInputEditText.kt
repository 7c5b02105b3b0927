package kit.merci.components.forms.ui

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText
import foundation.merci.external.util.MerciLogger
import io.reactivex.rxjava3.subjects.PublishSubject
import kit.merci.components.forms.R

/**
 * @param context A Context object used to access application assets.
 * @param attrs An AttributeSet object which can be obtained by using the TypedArray and AttributeSet
obtainStyledAttributes(android.util.AttributeSet, int[], int, int) and
TypedArray.getIndexCount() method.
 */
open class MaskedTextInputEditText : TextInputEditText {

    /**
     * This constructor skips init, so the mask and closeScreenOnBack keep their defaults until set
     * in code.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    var debugEnabled = false
        private set
    var closeScreenOnBack = false

    protected var selfChange = false

    val onKeyboardHiddenSubject: PublishSubject<Boolean> = PublishSubject.create()

    var mask: String? = null
        set(value) {
            // Setting the mask reformats whatever text is already shown.
            field = value
            format(source = text)
        }

    /**
     * Null when the text or the mask is empty. Otherwise this keeps the character at each '#'
     * position of the mask, so it relies on the text already matching the mask layout.
     */
    val rawText: String?
        get() = unformat(source = text)

    /**
     * @param selfChange Flag used internally to avoid recursive calls when setText() is used.
     */
    fun selfChangeFlag(selfChange: Boolean) {
        this.selfChange = selfChange
    }

    val isSelfChangeFlag: Boolean
        get() = selfChange

    /**
     * Initialization method called from the constructor.
     *
     * @param context A Context object used to access application assets.
     * @param attrs An AttributeSet object which can be obtained by using the
     * TypedArray and AttributeSet obtainStyledAttributes(android.util.AttributeSet, int[], int, int) and
     * TypedArray.getIndexCount() Method.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val a: TypedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.MaskedTextInputEditText
            )
            if (a.hasValue(R.styleable.MaskedTextInputEditText_met_mask)) {
                mask = a.getString(R.styleable.MaskedTextInputEditText_met_mask)
                // closeScreenOnBack is read only when a mask attribute is present.
                closeScreenOnBack = a.getBoolean(R.styleable.MaskedTextInputEditText_closeScreenOnBack, false)
            }
            a.recycle()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        debug(text, start, lengthBefore, lengthAfter)

        if (text.isNullOrEmpty()) {
            if (debugEnabled) {
                MerciLogger.debug { "MaskedTextInputEditText Early return" }
            }
            return
        }
        if (!selfChange) {
            // if text was deleted don't do anything
            if (lengthBefore > lengthAfter) {
                if (debugEnabled) {
                    MerciLogger.debug { "MaskedTextInputEditText Early return" }
                }
                return
            }
            // format the text entered by user
            format(text)

            // set the cursor at the correct position
            setCursorPosition(start, lengthBefore, lengthAfter)
        } else {
            if (debugEnabled) {
                MerciLogger.debug { "MaskedTextInputEditText Early return" }
            }
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false lets the system still handle back and hide the keyboard. The subject is
        // notified only when closeScreenOnBack is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeScreenOnBack) {
                onKeyboardHiddenSubject.onNext(true)
            }
            return false
        }
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Reapplies the mask to the current text and moves the cursor to its end.
     */
    fun refresh() {
        val text: Editable? = text
        val textLength = text?.length ?:0
        // The cursor goes to the end, because start equals the old length, or because lengthAfter
        // is above 1.
        format(text)
        setCursorPosition(textLength, 0, textLength)
    }

    /**
     * Formats the text based on the current mask.
     *
     * @param source Text that is currently displayed.
     */
    protected open fun format(source: CharSequence?) {
        if (source.isNullOrEmpty()) {
            return
        }
        val mask = mask

        if (mask.isNullOrEmpty()) {
            return
        }

        // Keeps onTextChanged from reformatting while the formatted text is set
        selfChange = true
        val formattedText = source
        val formatted = StringBuilder()
        var textIndex = 0

        // Walk the mask, filling placeholders from the input and copying the literal mask characters
        var maskIndex = 0
        // With mask "###-###", input "123456" gives "123-456". A literal that does not match the
        // input is inserted without consuming input. A matching one, as in "123-4", consumes the
        // input character.
        while (maskIndex < mask.length) {
            val maskChar = mask[maskIndex++]
            // Once the input runs out, the remaining mask characters are dropped. So "123" stays
            // "123", with no trailing literal.
            if (textIndex >= formattedText.length) {
                continue
            }
            val inputChar: Char = formattedText[textIndex]

            // Are we matching against a place holder?
            if (maskChar.isPlaceHolder()) {
                // If no later letter or digit exists, this placeholder stays empty and textIndex
                // does not move.
                if (!Character.isLetterOrDigit(inputChar)) {
                    // if the current index is not a letter or digit then find the next one if it exists
                    var innerIndex = textIndex
                    while (innerIndex < formattedText.length) {
                        val innerChar = formattedText[innerIndex++]
                        // if we found it then add it to the builder
                        if (Character.isLetterOrDigit(innerChar)) {
                            formatted.append(innerChar)
                            textIndex = innerIndex
                            break
                        }
                    }
                } else {
                    formatted.append(inputChar)
                    ++textIndex
                }
            } else {
                // Adding the text as per mask
                formatted.append(maskChar)
                if (inputChar == maskChar) {
                    textIndex++
                }
            }
        }
        // setText calls onTextChanged again, and selfChange makes that call return early.
        setText(formatted)
        selfChange = false
    }

    /**
     * Transforms the masked text being displayed into the raw data by retaining only the characters
     * at placeholder positions of the mask.
     *
     * @param source Text to be unformatted.
     * @return Unformatted text (raw data).
     */
    protected open fun unformat(source: CharSequence?): String? {
        if (source.isNullOrEmpty()) {
            return null
        }
        val mask = mask
        if (mask.isNullOrEmpty()) {
            return null
        }

        val maskedText = StringBuilder()
        val maskLength = mask.length
        val textLength = source.length
        var maskIndex = 0

        var textIndex = 0

        // Source characters beyond the mask length are ignored. For example, mask "###-###" with
        // "123-456" gives "123456".
        while (textIndex < maskLength) {
            val maskChar = mask[textIndex++]
            if (maskIndex < textLength) {
                if (maskChar.isPlaceHolder()) {
                    maskedText.append(source[maskIndex])
                }
            }
            maskIndex++
        }
        return maskedText.toString()
    }

    /**
     * Set the cursor at the correct position when changing through the mask.
     *
     * @param start The starting position of the text affected by the input.
     * @param lengthBefore The length of the old text before the input.
     * @param lengthAfter The length of the new text after the input.
     */
    fun setCursorPosition(start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Nothing to position without text
        if (text.isNullOrEmpty()) return

        val textLength = text!!.length
        // A deletion leaves the cursor at the start of the change. A single typed character moves
        // just past the next filled placeholder.
        val newCursorPosition: Int = if (lengthBefore <= lengthAfter) {
            // Multi-character input or input at the end moves the cursor to the end
            if (lengthAfter > 1 || start >= textLength) {
                textLength
            } else {
                findNextPlaceHolderPosition(start, textLength)
            }
        } else {
            start
        }

        // Set the new cursor position
        setSelection(newCursorPosition)
    }

    /**
     * Get the index of the next placeholder so we can set the cursor position here
     * @param start start of cursor position
     * @param textLength length of text
     * @return index of where the next placeholder should be
     */
    private fun findNextPlaceHolderPosition(start: Int, textLength: Int): Int {
        // Returns the index after the first '#' position, at or after start, that holds a letter
        // or digit. If there is none, it returns start + 1.
        val mask = mask ?: return start + 1

        val inputText = text ?: return 0

        var i = start
        while (i < textLength) {
            if (i >= mask.length) {
                break
            }
            val maskChar = mask[i]
            val inputChar = inputText[i]
            if (maskChar.isPlaceHolder() && Character.isLetterOrDigit(inputChar)) {
                return i + 1
            }
            i++
        }
        return start + 1
    }

    protected fun debug(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if(debugEnabled) {
            MerciLogger.debug { "MaskedTextInputEditText onTextChanged text: ${text} selfChange: ${selfChange} start: ${start} lengthBefore: ${lengthBefore} lengthAfter: ${lengthAfter}" }
        }
    }
}
