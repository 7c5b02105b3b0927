package foundation.merci.external.util.view.timdicator

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Keeps a [TimdicatorViewGroup] on the page that [snapHelper] settles on in [recyclerView]. Made
 * by [TimdicatorBinder.attachRecyclerView]; [onDetached] stops it.
 */
class TimdicatorRecyclerViewBinder(
    private val indicator: TimdicatorViewGroup,
    private val recyclerView: RecyclerView,
    private val snapHelper: SnapHelper,
    initialPosition: Int
) {
    private var observer: TimdicatorObserver? = null
    private var currentPosition = initialPosition

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The page is read once the scroll has settled on a snapped item.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val layoutManager = recyclerView.layoutManager ?: return
            val snapView = snapHelper.findSnapView(layoutManager) ?: return
            val position = layoutManager.getPosition(snapView)
            if (position == RecyclerView.NO_POSITION || position == currentPosition) return

            currentPosition = position
            indicator.setIndex(position)
            observer?.onCurrentPageChanged(position)
        }
    }

    init {
        indicator.setNumberOfCircles(recyclerView.adapter?.itemCount ?: 0)
        indicator.setIndex(initialPosition)
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * The observer is told the new index each time the snapped page changes.
     */
    fun setObserver(observer: TimdicatorObserver?) {
        this.observer = observer
    }

    /**
     * Stops following the RecyclerView and drops the observer.
     */
    fun onDetached() {
        recyclerView.removeOnScrollListener(scrollListener)
        observer = null
    }
}
