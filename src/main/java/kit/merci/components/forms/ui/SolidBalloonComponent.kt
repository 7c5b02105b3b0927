/*
 * Inflates the balloon layout into itself and fills its text once, at construction, from XML
 * attributes.
 */
package kit.merci.components.forms.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import kit.merci.components.forms.R
import kit.merci.components.forms.databinding.MciComponentBalloonSolidBinding

/**
 * Solid balloon view showing the text given by the sbcText attribute
 */
class SolidBalloonComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = MciComponentBalloonSolidBinding.inflate(
        LayoutInflater.from(context),
        this, /* attachToParent= */true
    )

    /**
     * Recycling in finally releases the TypedArray even if reading throws. If sbcText is absent,
     * getString returns null and the text shows empty.
     */
    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SolidBalloonComponent,
            0, 0).apply {
            try {
                binding.textView.text = getString(R.styleable.SolidBalloonComponent_sbcText)
            } finally {
                recycle()
            }
        }
    }

}
