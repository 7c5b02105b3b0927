/*
 * Supplies a two-page pager for the QR code fragment: position 0 shows its QR bitmap and any other
 * position shows its barcode bitmap. Each page is inflated, filled from the fragment's bitmap at
 * that moment, added to the container and returned as its own key. Because the key is the view
 * itself, isViewFromObject compares by identity and destroyItem removes that same view.
 */
package kit.merci.offline.payment.ui.qrcode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import kit.merci.offline.payment.R

internal class ViewPagerAdapter(
    private val context: Context,
    private val frag: OfflinePaymentQRCodeFragment,
) : PagerAdapter() {

    override fun getCount(): Int {
        return 2
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)

        if (position == 0) {
            val layout: View = inflater.inflate(R.layout.mci_page_item_cell_qr, collection, false)

            (layout as ViewGroup).apply {
                // A null bitmap leaves the image view as it was inflated; it is not refreshed
                // later by this adapter.
                frag.qrCodeBitmap?.let {
                    findViewById<ImageView>(R.id.imageQR)?.setImageBitmap(it)
                }
            }

            // The view is inflated without attaching, so it must be added here for the pager to
            // show it.
            collection.addView(layout)
            return layout
        } else {
            val layout: View = inflater.inflate(R.layout.mci_page_item_barcode, collection, false)

            (layout as ViewGroup).apply {
                frag.barcodeBitmap?.let {
                    findViewById<ImageView>(R.id.imageBarcode)?.setImageBitmap(it)
                }
            }

            collection.addView(layout)
            return layout
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

}
