package kit.merci.marketplace.ui.indicator

import android.animation.Animator

/**
 * Provides a default version for the [Animator.AnimatorListener]
 */
open class DefaultAnimatorListener: Animator.AnimatorListener {
  /**
   * Every callback is a no-op, and both isReverse overloads forward to the one-argument versions,
   * so subclasses override only what they need.
   */
  override fun onAnimationStart(animation: Animator) {
  }

  override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
    onAnimationStart(animation)
  }

  override fun onAnimationEnd(animation: Animator) {
  }

  override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
    onAnimationEnd(animation)
  }

  override fun onAnimationCancel(animation: Animator) {
  }

  override fun onAnimationRepeat(animation: Animator) {
  }
}
