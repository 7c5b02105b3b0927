/*
 * Shows a map marker balloon for an origin or destination point, with an address and an arrival
 * time in minutes. The layout is inflated in the initializer, so both public fill methods can rely
 * on its child views being present. One fill takes plain values and can hide everything but the
 * pin. The other takes an Address and route info, and it only sets text without changing
 * visibility.
 */
package app.merci.merchant.taxis99.util.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.merci.merchant.taxis99.R
import app.merci.merchant.taxis99.data.model.Address
import app.merci.merchant.taxis99.data.model.AddressPointType
import app.merci.merchant.taxis99.data.model.RideRouteInfo
import kotlin.math.round

class BalloonView(context: Context, private val type: AddressPointType) :
    FrameLayout(context), IBalloonView {

    init {
        inflate()
    }

    override fun inflate() {
        // Any type other than ORIGIN gets the destination layout.
        val layout = if (type == AddressPointType.ORIGIN) {
            R.layout.mci_view_marker_origin_balloon
        } else {
            R.layout.mci_view_marker_destination_balloon
        }
        (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(layout, this, true)
    }

    fun fill(address: String?, eta: Int?, showOnlyPin: Boolean) {
        if (showOnlyPin) {
            // Walks the children of the inflated root. If the root is not a ViewGroup, nothing is
            // changed. INVISIBLE keeps each child's space, so the pin stays where it was.
            val parent = getChildAt(0) as? ViewGroup ?: return
            for (i in 0 until parent.childCount) {
                parent.getChildAt(i).visibility = if (parent.getChildAt(i).id == R.id.markerImagePin) View.VISIBLE else View.INVISIBLE
            }
        } else {
            val addressView = findViewById<TextView>(R.id.markerTextAddress)
            addressView.text = address
            addressView.visibility = View.VISIBLE

            val etaView = findViewById<TextView>(R.id.markerTextTime)
            // The time view is null-checked, so a layout without it is tolerated. A null eta keeps
            // the earlier text but still shows the view.
            if (etaView != null) {
                eta?.let {
                    val etaPrefix = etaView.context.getString(R.string.ride_balloon_minutes)
                    etaView.text = "$it $etaPrefix"
                }

                etaView.visibility = View.VISIBLE
            }

            val chevronView = findViewById<ImageView>(R.id.markerImageChevron)
            // The chevron shows only when an address string is given, even an empty one.
            chevronView.visibility = address?.let {
                View.VISIBLE
            } ?: View.INVISIBLE
        }
    }

    private fun fill(address: Address?) {
        // A null or blank full address returns here, so the earlier text and the chevron are left
        // as they were, and the time is not set either.
        val fullAddress = address?.fullAddress()?.takeUnless {
            it.isBlank()
        } ?: return
        val addressView = findViewById<TextView>(R.id.markerTextAddress)
        addressView.text = fullAddress
        val chevronView = findViewById<ImageView>(R.id.markerImageChevron)
        chevronView.visibility = View.INVISIBLE
    }

    fun fill(address: Address?, route: RideRouteInfo?) {
        fill(address)
        // With no route or no time, the address is still filled but the time text is untouched.
        val time = route?.time ?: return
        // The time is divided by 60 and rounded, for example 200 becomes 3.33 and then 3.
        // kotlin.math.round rounds halves to even, so 150 gives 2.
        val minutes = round(time/60f).toInt()
        val text = "$minutes ${context.getString(R.string.ride_balloon_minutes)}"
        val textView = findViewById<TextView>(R.id.markerTextTime)
        textView?.text = text
    }

}
