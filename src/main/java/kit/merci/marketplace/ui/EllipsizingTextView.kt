package kit.merci.marketplace.ui

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A multi-line TextView that, when ellipsize is END and the text needs more than maxLines lines,
 * cuts the text and ends the last line with [ellipsis] instead of the plain "…".
 */
class EllipsizingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Appended to the cut text. It may carry spans, which are kept.
     */
    var ellipsis: CharSequence = DEFAULT_ELLIPSIS
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * The text as last set from outside, before any cut.
     */
    private var fullText: CharSequence? = null
    private var isSettingShownText = false

    init {
        // The super constructor sets the text from the XML attributes before this class's fields
        // exist, so the full text is taken from the view here.
        fullText = text
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!isSettingShownText) fullText = text
        super.setText(text, type)
    }

    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        requestLayout()
    }

    override fun setEllipsize(where: TextUtils.TruncateAt?) {
        super.setEllipsize(where)
        requestLayout()
    }

    /**
     * True when the whole text fits in maxLines at the current width. Before the first layout
     * (no width yet) it counts as fitting.
     */
    fun textFits(): Boolean {
        val text = fullText ?: return true
        val availableWidth = width - compoundPaddingLeft - compoundPaddingRight
        if (availableWidth <= 0 || !hasLineLimit()) return true
        return buildLayout(text, availableWidth).lineCount <= maxLines
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val availableWidth = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        val shownText = buildShownText(availableWidth) ?: return
        if (TextUtils.equals(shownText, text)) return
        isSettingShownText = true
        setText(shownText)
        isSettingShownText = false
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun hasLineLimit() = maxLines in 1 until Int.MAX_VALUE

    /**
     * The full text when it fits, or is not to be cut; otherwise the longest start of it that,
     * followed by the ellipsis, still fits in maxLines.
     */
    private fun buildShownText(availableWidth: Int): CharSequence? {
        val text = fullText ?: return null
        if (availableWidth <= 0 || ellipsize != TextUtils.TruncateAt.END || !hasLineLimit()) return text
        val layout = buildLayout(text, availableWidth)
        if (layout.lineCount <= maxLines) return text
        var end = layout.getLineEnd(maxLines - 1)
        while (end > 0) {
            val candidate = SpannableStringBuilder(text, 0, end).append(ellipsis)
            if (buildLayout(candidate, availableWidth).lineCount <= maxLines) return candidate
            end--
        }
        return ellipsis
    }

    private fun buildLayout(text: CharSequence, availableWidth: Int): Layout =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, availableWidth)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()

    companion object {
        private const val DEFAULT_ELLIPSIS = "…"
    }
}
