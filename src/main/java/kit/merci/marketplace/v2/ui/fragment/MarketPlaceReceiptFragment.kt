/*
 * Shows a voucher transaction's receipt text in a scrollable TextView and lets the user share it
 * from a toolbar menu. The transaction comes from the navigation arguments. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.setupToolbar
import kit.merci.marketplace.R
import kit.merci.marketplace.databinding.MciFragmentMarketPlaceReceiptBinding
import org.jetbrains.anko.share

class MarketPlaceReceiptFragment : Fragment() {
    private var binding: MciFragmentMarketPlaceReceiptBinding? = null
    private val args: MarketPlaceReceiptFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MciFragmentMarketPlaceReceiptBinding.inflate(inflater, container, false)
        // Must run after binding is assigned, because configUI does nothing while binding is null.
        configUI()

        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing the binding releases the view hierarchy once the view is destroyed, so the
        // fragment holds no stale views.
        binding = null
        super.onDestroyView()
    }

    private fun configUI() {
        binding?.let { binding ->
            val toolbar = binding.root.findViewById<Toolbar>(R.id.appToolbar)
            toolbar.inflateMenu(R.menu.mci_menu_receipt)
            // Every menu item shares the receipt when it is non-null, and the click is always
            // reported as handled.
            toolbar.setOnMenuItemClickListener {
                args.transaction.receipt?.let { text ->
                    activity?.share(text)
                }
                true
            }

            activity?.let { it.setupToolbar(toolbar, ToolbarOptions().withTitleId(R.string.receipt).withBackDrawableId(R.drawable.ic_mci_close)) }

            // Lets the receipt scroll inside the TextView when it is longer than the view.
            binding.textView.movementMethod = ScrollingMovementMethod()
            binding.textView.text = args.transaction.receipt
        }
    }
}
