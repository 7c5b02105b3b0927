/*
 * The two kinds of saved address, home and company. Each one carries a small icon and string
 * resources for its add title, short title and long description.
 */
package app.merci.merchant.taxis99.data.model

import androidx.annotation.StringRes
import app.merci.merchant.taxis99.R
import java.util.Locale

enum class AddressType(
    val iconResId: Int,
    @StringRes val addTitleResId: Int,
    @StringRes val shortTitleResId: Int,
    @StringRes val descResId: Int
) {

    HOME(
            R.drawable.ic_house_small,
            R.string.add_address_house,
            R.string.house,
            R.string.add_address_house_big),

    COMPANY(
            R.drawable.ic_work_small,
            R.string.add_address_work,
            R.string.work,
            R.string.add_address_work_big);

    /**
     * Lower-cases the constant name, so HOME gives "home" and COMPANY gives "company".
     */
    val id: String
        get() = name.lowercase(Locale.getDefault())

}
