/*
 * Shows a credit limit as total and used amounts in text, plus a progress bar animated toward the
 * used amount. Each public property setter stores its value and immediately reapplies it to the
 * bound views. init applies all four defaults once, after binding is inflated. setLimits sets the
 * bar maximum to the total and starts a new animation, cancelling any previous one. A running
 * animation is also cancelled when the view leaves the window.
 */
package kit.merci.components.forms.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kit.merci.components.forms.R
import kit.merci.components.forms.databinding.MciComponentCreditLimitBinding

/**
 * Component that presents a credit limit status.
 */
class CreditLimitComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * This must stay above init, because initializers run in declaration order and init reads
     * binding.
     */
    private val binding: MciComponentCreditLimitBinding =
        MciComponentCreditLimitBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The tint color used in [binding.progressBarCreditLimitLoading].
     */
    var actionTintColor: Int = ContextCompat.getColor(context, R.color.actionTintColor)
        set(value) {
            field = value
            setActionTintColor()
        }

    var titleLabelResId: Int = R.string.mci_card_limit
        set(value) {
            field = value
            setTitleLabelResId()
        }

    var usedLabelResId: Int = R.string.mci_used
        set(value) {
            field = value
            setUsedLabelResId()
        }

    var usedValueColor: Int = ContextCompat.getColor(context, R.color.mci_gray_900)
        set(value) {
            field = value
            setUsedValueColor()
        }

    private var animatorProgressBar: ObjectAnimator? = null

    /**
     * Property initializers do not call the custom setters, so the default values are pushed to
     * the views here.
     */
    init {
        setActionTintColor()
        setTitleLabelResId()
        setUsedLabelResId()
        setUsedValueColor()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator from updating the bar of a view that is no longer attached.
        animatorProgressBar?.let { animator ->
            if (animator.isRunning) animator.cancel()
        }
    }

    fun setLimits(
        cardTotalLimit: Double = 0.0,
        cardTotalLimitText: String = "R$ 0,00",
        cardUsedLimit: Double = 0.0,
        cardUsedLimitText: String = "R$ 0,00"
    ) {
        binding.textCreditLimitAmountTotalLabel.text = cardTotalLimitText
        binding.textCreditLimitAmountUsedLabel.text = cardUsedLimitText
        // Amounts are truncated to Int, so fractions are dropped; a total of 1500.75 gives a max
        // of 1500.
        binding.progressBarCreditLimitLoading.max = cardTotalLimit.toInt()
        // For example, a total of 1000.0 and a used amount of 250.0 animate the progress to 250, a
        // quarter of the bar.
        animateProgressBar(cardUsedLimit.toInt())
    }

    private fun setActionTintColor() {
        binding.progressBarCreditLimitLoading.progressTintList =
            ColorStateList.valueOf(actionTintColor)
    }

    private fun setTitleLabelResId() {
        binding.textCreditLimitTitleLabel.setText(titleLabelResId)
    }

    private fun setUsedLabelResId() {
        binding.textCreditLimitUsedDescription.setText(usedLabelResId)
    }

    private fun setUsedValueColor() {
        binding.textCreditLimitAmountUsedLabel.setTextColor(usedValueColor)
    }

    private fun animateProgressBar(progress: Int) {
        // Cancelling first keeps an earlier animation from writing progress over the new target.
        animatorProgressBar?.cancel()
        // With a single value, the animation starts from the bar's current progress and runs to
        // the target through the progress setter.
        val animator = ObjectAnimator.ofInt(
            binding.progressBarCreditLimitLoading,
            "progress",
            progress
        )
        // Runs for 800 ms with deceleration, so the bar slows as it nears the target.
        animator.duration = 800
        animator.interpolator = DecelerateInterpolator()
        animator.start()
        animatorProgressBar = animator
    }
}
