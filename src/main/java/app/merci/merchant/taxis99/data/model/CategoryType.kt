/*
 * Maps each category id from JSON to a small icon, a large image and a top icon. Both taxi types
 * share the same top icon.
 */
package app.merci.merchant.taxis99.data.model

import androidx.annotation.DrawableRes
import app.merci.merchant.taxis99.R

enum class CategoryType(
    val id: String,
    @DrawableRes val drawableId: Int,
    @DrawableRes val bigDrawableId: Int,
    @DrawableRes val topDrawableId: Int
) {

    REGULAR_TAXI("regular-taxi", R.drawable.ic_taxi_regular, R.drawable.img_taxi_regular_big, R.drawable.ic_taxi_ride),

    TURBO_TAXI("turbo-taxi", R.drawable.ic_taxi_turbo, R.drawable.img_taxi_turbo_big, R.drawable.ic_taxi_ride),

    POP_99("pop99", R.drawable.ic_taxi_pop, R.drawable.img_taxi_pop_big, R.drawable.ic_taxi_ride_pop),

    TOP_99("top99", R.drawable.ic_taxi_top, R.drawable.img_taxi_top_big, R.drawable.ic_taxi_ride_top);

    companion object {
        /**
         * Searches the constants in order by exact id. For example, "pop99" gives POP_99, while a
         * null or unknown id such as "pop-99" gives null.
         */
        fun fromId(id: String?) = values().find { it.id == id }
    }
}
