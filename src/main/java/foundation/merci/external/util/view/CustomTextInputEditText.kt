/*
 * A text input that, when its flag is set, emits true on an Rx subject whenever the back key
 * reaches it before the IME, so observers can close the screen.
 */
package foundation.merci.external.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.rxjava3.subjects.PublishSubject

class CustomTextInputEditText : TextInputEditText {
    public var closeScreenOnBack = false
    val onKeyboardHiddenSubject = PublishSubject.create<Boolean>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onKeyPreIme(
        keyCode: Int,
        event: KeyEvent?,
    ) = if (keyCode == KeyEvent.KEYCODE_BACK) {
        // This runs for every back key event, down and up alike, so subscribers may get more than
        // one emission per press.
        if (closeScreenOnBack) {
            onKeyboardHiddenSubject.onNext(true)
        }
        // Returning false leaves the event unconsumed, so the IME still handles back and hides the
        // keyboard.
        false
    } else {
        super.onKeyPreIme(keyCode, event)
    }
}
