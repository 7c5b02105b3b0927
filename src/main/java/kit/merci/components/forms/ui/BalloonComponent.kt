/*
 * Balloon view that inflates its layout into itself and configures it from XML attributes in one
 * of two modes. When bcMessage is set, only that text shows and the title, subtitle and button are
 * hidden. Otherwise the message is hidden, the title and button text come from attributes, and the
 * danger colours may be applied. danger() and notDanger() switch the balloon images and the
 * subtitle and button colours between a red and a gray palette, and setters change the texts
 * later.
 */
package kit.merci.components.forms.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import foundation.merci.external.util.exts.gone
import kit.merci.components.forms.R
import kit.merci.components.forms.databinding.MciComponentBalloonBinding

class BalloonComponent @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
    ) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * attachToRoot is true, so the inflated layout becomes this ConstraintLayout's own children.
     */
    private val binding: MciComponentBalloonBinding =
        MciComponentBalloonBinding.inflate(
            LayoutInflater.from(context),
            this@BalloonComponent,
            true
        )

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.BalloonComponent, 0, 0
        ).apply {
            try {
                getString(R.styleable.BalloonComponent_bcMessage)?.let {
                    binding.messageTextView.text = it
                    binding.titleView.gone()
                    binding.subtitleView.gone()
                    binding.button.gone()
                } ?: run {
                    binding.messageTextView.gone()
                    binding.titleView.text = getString(R.styleable.BalloonComponent_bcTitle)
                    binding.button.text = getString(R.styleable.BalloonComponent_bcButtonTitle)
                    // bcDanger defaults to false, which leaves the layout's own styling untouched.
                    getBoolean(R.styleable.BalloonComponent_bcDanger, false).let { danger ->
                        if (danger) {
                            // Qualified so that it targets the view rather than the TypedArray
                            // that is the receiver of apply.
                            this@BalloonComponent.danger()
                        }
                    }
                }
            } finally {
                // The TypedArray is recycled even if reading an attribute throws.
                recycle()
            }
        }
    }

    fun danger() {
        binding.apply {
            balloonView.setImageResource(R.drawable.ic_balloon_red)
            indicatorView.setImageResource(R.drawable.ic_balloon_indicator_red)
            subtitleView.setTextColor(ContextCompat.getColor(context, R.color.mci_danger))
            button.setTextColor(ContextCompat.getColor(context, R.color.mci_danger))
        }
    }

    /**
     * Returns to the gray palette, but the button goes back to the action tint colour rather than
     * gray.
     */
    fun notDanger() {
        binding.apply {
            balloonView.setImageResource(R.drawable.ic_balloon_gray)
            indicatorView.setImageResource(R.drawable.ic_balloon_indicator_gray)
            subtitleView.setTextColor(ContextCompat.getColor(context, R.color.mci_gray_600))
            button.setTextColor(ContextCompat.getColor(context, R.color.actionTintColor))
        }
    }

    fun setTitle(title: String?) {
        binding.titleView.text = title
    }

    fun setTitle(resId: Int) {
        binding.titleView.setText(resId)
    }

    fun setSubtitle(subtitle: String?) {
        binding.subtitleView.text = subtitle
    }

    fun setSubtitle(resId: Int) {
        binding.subtitleView.setText(resId)
    }

    fun getButton(): MaterialButton {
        return binding.button
    }
}
