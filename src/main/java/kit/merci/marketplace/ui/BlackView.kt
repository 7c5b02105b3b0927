package kit.merci.marketplace.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * A plain View whose alpha is capped at 0.7, so fading it in leaves it partly see-through; lower
 * requested values pass through unchanged.
 */
class BlackView : View {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setAlpha(alpha: Float) {
        super.setAlpha(min(0.7f, alpha))
    }
}
