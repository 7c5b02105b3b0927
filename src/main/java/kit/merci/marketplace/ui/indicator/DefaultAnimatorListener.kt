package kit.merci.marketplace.ui.indicator

import android.animation.Animator

/**
 * Provides a default version for the [Animator.AnimatorListener]
 */
open class DefaultAnimatorListener: Animator.AnimatorListener {
  /**
   * Every callback is a no-op, including both isReverse overloads, so subclasses override only
   * what they need.
   */
  override fun onAnimationStart(animation: Animator) {
  }

  override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
  }

  override fun onAnimationEnd(animation: Animator) {
  }

  override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
  }

  override fun onAnimationCancel(animation: Animator) {
  }

  override fun onAnimationRepeat(animation: Animator) {
  }
}
