/*
 * Draws a pie-style progress indicator: a full background disc, plus a filled foreground wedge
 * that starts at 12 o'clock and sweeps clockwise in proportion to progress over max. Colours,
 * progress and bounds come from the CircleProgressBar styled attributes when the view is
 * constructed. Each setter invalidates the view so it redraws. onMeasure forces a square and sizes
 * the oval that onDraw uses. setProgressWithAnimation drives the same progress setter through
 * ObjectAnimator.
 */
package kit.merci.marketplace.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.Keep
import kit.merci.marketplace.R

class CircleProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private lateinit var rectF: RectF
    private lateinit var backgroundPaint: Paint
    private lateinit var foregroundPaint: Paint
    private var bgColor = Color.DKGRAY
    private var fgColor = Color.LTGRAY
    var min = 0
        set(value) {
            field = value
            invalidate()
        }
    private val startAngle = -90f
    var max = 100
        set(value) {
            field = value
            invalidate()
        }
    var progress = 0f
        @Keep set(value) {
            field = value
            invalidate()
        }

    init {
        // Runs after the property initializers declared above it, so the defaults are in place as
        // fallbacks for the attribute reads.
        init(context, attrs)
    }

    @SuppressLint("Recycle")
    private fun init(context: Context, attrs: AttributeSet) {
        rectF = RectF()

        context.theme.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0).apply {
            try {
                progress = getFloat(R.styleable.CircleProgressBar_currentProgress, progress)
                bgColor = getInt(R.styleable.CircleProgressBar_progressbarBgColor, bgColor)
                fgColor = getInt(R.styleable.CircleProgressBar_progressbarFgColor, fgColor)
                min = getInt(R.styleable.CircleProgressBar_min, min)
                max = getInt(R.styleable.CircleProgressBar_max, max)

            } finally {
                // Recycling in finally returns the TypedArray even if an attribute read throws.
                recycle()
            }
        }

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = bgColor
            style = Paint.Style.FILL
        }

        foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = fgColor
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawOval(rectF, backgroundPaint)
        // Example: progress 25 with max 100 gives 360 * 25 / 100 = 90 degrees, a quarter wedge
        // from the top.
        val angle = 360 * progress / max
        canvas.drawArc(rectF, startAngle, angle, true, foregroundPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val w = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The smaller side is used for both dimensions so the oval is a circle. onDraw relies on
        // this having run, since rectF is only sized here.
        val min = Math.min(w, h)
        setMeasuredDimension(min, min)
        val offset = 0f
        rectF.set(
            0f + offset,
            0f + offset,
            min.toFloat() - offset,
            min.toFloat() - offset
        )
    }

    /**
     * Scales each colour channel by factor and caps it at 255, keeping alpha unchanged. For
     * example, red 200 at factor 1.5 gives 300, capped to 255. A factor below 1 darkens the
     * colour.
     */
    fun lightenColor(color: Int, factor: Float): Int {
        var r = Color.red(color) * factor
        var g = Color.green(color) * factor
        var b = Color.blue(color) * factor
        val ir = Math.min(255, r.toInt())
        val ig = Math.min(255, g.toInt())
        val ib = Math.min(255, b.toInt())
        val ia = Color.alpha(color)

        return Color.argb(ia, ir, ig, ib)
    }

    fun adjustAlpha(color: Int, factor: Float): Int {
        // Example: alpha 255 at factor 0.5 is 127.5, which rounds to 128. The RGB channels are
        // kept as they are.
        val alpha = Math.round(Color.alpha(color) * factor)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    fun setProgressWithAnimation(progress: Float) {
        // Animates from the current progress to the target over 1500 ms, slowing down toward the
        // end.
        ObjectAnimator.ofFloat(this, "progress", progress).apply {
            duration = 1500
            interpolator = DecelerateInterpolator()
            start()
        }
    }
}
