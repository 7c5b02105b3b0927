package foundation.merci.external.util.view.timdicator

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import foundation.merci.R

/**
 * Ties a [TimdicatorViewGroup] to a paging view, so the dots follow its page count and current
 * page.
 */
object TimdicatorBinder {

    /**
     * Follows the page that [snapHelper] snaps to in [recyclerView], starting on [initialPosition].
     * The returned binder reports page changes to its observer and must be detached when done.
     */
    fun attachRecyclerView(
        indicator: TimdicatorViewGroup,
        recyclerView: RecyclerView,
        snapHelper: SnapHelper,
        initialPosition: Int = 0
    ): TimdicatorRecyclerViewBinder =
        TimdicatorRecyclerViewBinder(indicator, recyclerView, snapHelper, initialPosition)

    /**
     * Shows one dot per page of the pager's current adapter and selects its current item. The pager
     * keeps being followed when its adapter is replaced, and calling this again for the same pager
     * (for example after setting a new adapter) reuses its listener instead of adding another one.
     */
    fun attachViewPagerDynamically(indicator: TimdicatorViewGroup, viewPager: ViewPager) {
        val listener = viewPager.getTag(R.id.timdicator_pager_listener) as? PagerListener
            ?: PagerListener(indicator).also {
                viewPager.setTag(R.id.timdicator_pager_listener, it)
                viewPager.addOnPageChangeListener(it)
                viewPager.addOnAdapterChangeListener(it)
            }
        listener.indicator = indicator
        indicator.setNumberOfCircles(viewPager.adapter?.count ?: 0)
        indicator.setIndex(viewPager.currentItem)
    }

    private class PagerListener(var indicator: TimdicatorViewGroup) :
        ViewPager.SimpleOnPageChangeListener(), ViewPager.OnAdapterChangeListener {

        override fun onPageSelected(position: Int) {
            indicator.setIndex(position)
        }

        override fun onAdapterChanged(
            viewPager: ViewPager,
            oldAdapter: PagerAdapter?,
            newAdapter: PagerAdapter?
        ) {
            indicator.setNumberOfCircles(newAdapter?.count ?: 0)
            indicator.setIndex(viewPager.currentItem)
        }
    }
}
