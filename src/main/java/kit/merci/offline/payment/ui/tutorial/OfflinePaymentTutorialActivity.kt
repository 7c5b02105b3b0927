/*
 * Shows a three-page horizontal tutorial, with the adapter supplying the illustrations and this
 * activity supplying the title and description for the page at visiblePosition. A PagerSnapHelper
 * makes the list move one page at a time. The indicator binder reports each settled page back
 * through onCurrentPageChanged, which updates visiblePosition and refreshes the labels and the
 * main button. The main button scrolls forward on the first two pages and closes on the last one,
 * while the close button closes on any page.
 */
package kit.merci.offline.payment.ui.tutorial

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import foundation.merci.external.util.view.timdicator.TimdicatorBinder
import foundation.merci.external.util.view.timdicator.TimdicatorObserver
import foundation.merci.external.util.view.timdicator.TimdicatorRecyclerViewBinder
import kit.merci.offline.payment.R
import kit.merci.offline.payment.databinding.MciActivityOfflinePaymentTutorialBinding
import kit.merci.offline.payment.ui.tutorial.adapter.OfflinePaymentTutorialAdapter

internal class OfflinePaymentTutorialActivity : AppCompatActivity(),
  TimdicatorObserver {

  /**
   * Indexed by visiblePosition in updateUI, so it must keep the same three entries as descriptions
   * and the adapter's images, or indexing would go out of range. It is lazy so getString runs only
   * once the activity is created.
   */
  private val titles: List<String>
      by lazy {
        listOf(
          getString(R.string.offline_payment_tutorial_0),
          getString(R.string.offline_payment_tutorial_2),
          getString(R.string.offline_payment_tutorial_4)
        )
      }

  private val descriptions: List<String>
      by lazy {
        listOf(
          getString(R.string.offline_payment_tutorial_1),
          getString(R.string.offline_payment_tutorial_3, getString(R.string.clientName)),
          getString(R.string.offline_payment_tutorial_5)
        )
      }

  private lateinit var binding: MciActivityOfflinePaymentTutorialBinding
  private lateinit var llm: LinearLayoutManager
  private lateinit var scroller: LinearSmoothScroller

  /**
   * Starts at page 0 and is also the indicator's starting position; only onCurrentPageChanged
   * changes it afterwards.
   */
  private var visiblePosition = 0
  private var indicatorBinder: TimdicatorRecyclerViewBinder? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = MciActivityOfflinePaymentTutorialBinding.inflate(layoutInflater)
    setContentView(binding.root)
    configUI()
  }

  fun configUI() {
    val binding = this.binding

    // One scroller is reused, with targetPosition set again before each startSmoothScroll.
    scroller = LinearSmoothScroller(this)
    llm = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false).apply {
      binding.recyclerView.layoutManager = this
    }

    binding.recyclerView.adapter = OfflinePaymentTutorialAdapter()
    val snapHelper = PagerSnapHelper().apply {
      attachToRecyclerView(binding.recyclerView)
    }

    // Attaching with the snap helper lets the binder follow paging, and setting this activity as
    // observer routes page changes to onCurrentPageChanged.
    val indicatorBinder = TimdicatorBinder.attachRecyclerView(
      binding.indicatorViewGroup,
      binding.recyclerView,
      snapHelper,
      visiblePosition
    )
    indicatorBinder.setObserver(this)
    this.indicatorBinder = indicatorBinder

    // The target comes from visiblePosition, which changes only when the observer reports the new
    // page. For example, on page 1 a click targets page 2, and a second click before the callback
    // targets page 2 again.
    binding.mainButton.setOnClickListener {
      when (visiblePosition) {
        0, 1 -> {
          scroller.targetPosition = visiblePosition + 1
          llm.startSmoothScroll(scroller)
        }
        // Only the last page finishes here; any other index does nothing.
        2 -> finish()
      }
    }
    binding.closeButton.setOnClickListener { finish() }
    updateUI()
  }

  override fun onDestroy() {
    // The binder is detached and its reference dropped before super.onDestroy.
    indicatorBinder?.onDetached()
    indicatorBinder = null
    super.onDestroy()
  }

  private fun updateUI() {
    val binding = this.binding
    // The last page shows the ready label, and every other page shows next.
    binding.mainButton.setText(if (visiblePosition == 2) R.string.ready else R.string.next_female)

    binding.constraintLayout.run {
      binding.label.text = titles[visiblePosition]
      binding.label2.text = descriptions[visiblePosition]
    }
  }

  override fun onCurrentPageChanged(index: Int) {
    visiblePosition = index
    updateUI()
  }
}
