package kit.merci.offline.payment.ui.main.viewpager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import kit.merci.offline.payment.R
import kit.merci.offline.payment.ui.main.OfflinePaymentEstablishmentFragment
import kit.merci.offline.payment.ui.main.OfflinePaymentQRCodeHomeFragment

/**
 * The two tabs of the pay screen: the QR code page first, then the establishments list. Only the
 * visible page is resumed.
 */
internal class OfflinePaymentViewPager(
    private val context: Context,
    fm: FragmentManager,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> OfflinePaymentQRCodeHomeFragment.newInstance()
        else -> OfflinePaymentEstablishmentFragment.newInstance()
    }

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> context.getString(R.string.offline_payment_tab_qr_code)
        else -> context.getString(R.string.offline_payment_tab_establishments)
    }
}
