/*
 * Hosts a grid of toggles in a RecyclerView backed by a ToggleAdapter. During construction it
 * reads the toggle type from XML and passes it to the adapter, which decides how each cell is
 * drawn. Callers fill the grid with setItems and clear the selection with resetSelected. Selection
 * itself is tracked on the items by the adapter.
 */
package kit.merci.components.toggle.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import foundation.merci.external.util.view.SimpleGridDecoration
import kit.merci.components.toggle.R
import kit.merci.components.toggle.databinding.MciToggleBinding
import kit.merci.components.toggle.ui.adapter.ToggleAdapter
import kit.merci.components.toggle.ui.model.ToggleLineItem
import kit.merci.components.toggle.ui.model.ToggleType

class ToggleGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block so it already exists when setType hands it the type from XML.
     */
    private val adapter = ToggleAdapter()
    private val binding = MciToggleBinding.inflate(LayoutInflater.from(context), this, true)
    private var type = ToggleType.ONE

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ToggleComponent,
            0, 0
        ).apply {
            // An unknown type value throws during inflation, and finally still recycles the
            // TypedArray.
            try {
                setType(
                    ToggleType.fromInt(
                        getInt(R.styleable.ToggleComponent_type, 1)
                    ) ?: throw IllegalStateException("Please provide a valid list type")
                )
            } finally {
                recycle()
            }
        }

        val spanCount = 3

        // Three cells per row, so seven items fill rows of 3, 3 and 1.
        val layoutManager = GridLayoutManager(context, spanCount)
        binding.toggleRecycler.addItemDecoration(
            SimpleGridDecoration(
                horizontalSpace = resources.getInteger(R.integer.horizontal_space),
                verticalSpace = resources.getInteger(R.integer.vertical_space)
            )
        )
        binding.toggleRecycler.layoutManager = layoutManager
        binding.toggleRecycler.adapter = adapter
    }

    private fun setType(value: ToggleType) {
        type = value
        setupType()
    }

    private fun setupType() {
        adapter.type = type
    }

    fun <T> setItems(items: List<ToggleLineItem<T>>) {
        adapter.items = items
    }

    fun resetSelected() {
        adapter.resetSelected()
    }
}
