/*
 * A loading overlay whose look is fixed by XML attributes at inflation: translucent or opaque
 * modes hide the texts and show only the big spinner, and the default mode shows a white panel
 * with the small spinner, title and optional subtitle. The show overloads can register a
 * BackCallback with the host's dispatcher, and onVisibilityChanged then enables it only while the
 * view is visible, so back presses are swallowed during loading.
 */
package foundation.merci.external.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import foundation.merci.R
import foundation.merci.databinding.MciViewProgressBinding
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.makeGone
import foundation.merci.external.util.exts.show

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: MciViewProgressBinding
    private var backCallback = BackCallback()
    /**
     * Read from pvShouldPreventBackWhileVisible in init; when false, the callback is never
     * registered or toggled.
     */
    private var shouldPreventBackWhileVisible = false

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Ancestor visibility changes also arrive here; only changes to this view itself toggle
        // the callback, enabling it exactly while VISIBLE.
        if (changedView == this && shouldPreventBackWhileVisible) {
            backCallback.isEnabled = this.visibility == VISIBLE
        }
    }

    init {
        binding = MciViewProgressBinding.inflate(LayoutInflater.from(context), this, true)
        // The typed array must be recycled after reading, hence the finally block around every
        // attribute read.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ProgressView, 0, 0)
        array.apply {
            try {
                if (hasValue(R.styleable.ProgressView_pvTitle)) {
                    binding.titleView.text = getString(R.styleable.ProgressView_pvTitle)
                }
                // Translucent takes precedence when both flags are set; the two modes differ only
                // in background color.
                if (getBoolean(R.styleable.ProgressView_pvTranslucent, false)) {
                    binding.titleView.hide()
                    binding.subtitleView.hide()
                    binding.constraintLayout.setBackgroundColor(Color.parseColor("#80FFFFFF"))
                    binding.progressBarBig.show()
                } else if (getBoolean(R.styleable.ProgressView_pvOpaque, false)) {
                    binding.titleView.hide()
                    binding.subtitleView.hide()
                    binding.constraintLayout.setBackgroundColor(Color.WHITE)
                    binding.progressBarBig.show()
                } else {
                    binding.constraintLayout.setBackgroundColor(Color.WHITE)
                    binding.progressBar.show()
                    binding.titleView.show()

                    if (hasValue(R.styleable.ProgressView_pvSubtitle)) {
                        binding.subtitleView.text = getString(R.styleable.ProgressView_pvSubtitle)
                        binding.subtitleView.show()
                    }
                }
                // Checked after the mode choice, so it can remove the title even in the default
                // mode where it was just shown.
                if (getBoolean(R.styleable.ProgressView_pvHideTitle, false)) {
                    binding.titleView.makeGone()
                }
                binding.root.fitsSystemWindows =
                    getBoolean(R.styleable.ProgressView_pvFitWindow, true)

                shouldPreventBackWhileVisible =
                    array.getBoolean(R.styleable.ProgressView_pvShouldPreventBackWhileVisible, false)
            } finally {
                recycle()
            }
        }
    }

    fun showTitle(text: String) {
        binding.apply {
            titleView.text = text
            titleView.show()
        }
    }

    fun showTitle(textId: Int) {
        binding.apply {
            titleView.setText(textId)
            titleView.show()
        }
    }

    fun showSubtitle(text: String) {
        binding.apply {
            subtitleView.text = text
            subtitleView.show()
        }
    }

    fun showSubtitle(textId: Int) {
        binding.apply {
            subtitleView.setText(textId)
            subtitleView.show()
        }
    }

    /**
     * With back prevention on, the callback is registered here and enabling is left to
     * onVisibilityChanged; a null activity skips registration and keyboard hiding but the view is
     * still shown.
     */
    fun show(activity: FragmentActivity?) {
        if (shouldPreventBackWhileVisible) {
            backCallback.add(activity?.onBackPressedDispatcher, activity)
        }
        activity?.hideKeyboard()
        show()
    }

    /**
     * Same as the activity overload, but the callback follows the fragment's lifecycle instead of
     * the activity's.
     */
    fun show(fragment: Fragment?) {
        if (shouldPreventBackWhileVisible) {
            backCallback.add(fragment?.activity?.onBackPressedDispatcher, fragment)
        }
        fragment?.activity?.hideKeyboard()
        show()
    }

    /**
     * Switches spinner style after creation; the title and subtitle are left untouched in both
     * branches.
     */
    fun setTranslucent(isTranslucent: Boolean) {
        binding.apply {
            if (isTranslucent) {
                constraintLayout.setBackgroundColor(Color.parseColor("#80FFFFFF"))
                progressBar.hide()
                progressBarBig.show()
            } else {
                constraintLayout.setBackgroundColor(Color.WHITE)
                progressBar.show()
                progressBarBig.hide()
            }
        }
    }
}
