/*
 * Fetches a merchant's participating stores from ServicesAPI. When a device location is given, it
 * orders them nearest first and fills in each store's distance fields. newInstance builds the
 * ServicesAPI through RemoteRepositoryBuilder, and the private constructor makes that the only way
 * to create an instance from outside.
 */
package kit.merci.marketplace.data.remote

import android.location.Location
import io.reactivex.rxjava3.core.Single
import java.text.DecimalFormat
import kit.merci.marketplace.data.model.MCIMerchantStore
import kit.merci.marketplace.data.network.RemoteRepositoryBuilder
import kit.merci.marketplace.data.network.ServicesAPI
import kotlin.math.roundToInt

class MerchantRemoteRepository private constructor(
    private val servicesAPI: ServicesAPI
) {

    companion object {

        fun newInstance(): MerchantRemoteRepository {

            val servicesAPI = RemoteRepositoryBuilder.buildServicesAPI()

            return MerchantRemoteRepository(servicesAPI)
        }
    }

    fun getParticipatingStores(merchantId: String, location: Location?): Single<List<MCIMerchantStore>> {
        return servicesAPI.getParticipatingStores(
            merchantId = merchantId,
            latitude = location?.latitude,
            longitude = location?.longitude
        ).map { stores ->
            val numberFormat = DecimalFormat("0.##")
            // Without a location the server's order is kept and no distance fields are written.
            if (location == null) {
                stores
            } else {
                // sortedBy is stable, so stores with equal keys, such as those sorted last, keep
                // their server order.
                stores.sortedBy {
                    val merchantLocation = it.location
                    // Stores without a known location are sorted last
                    if (merchantLocation == null) {
                        Float.MAX_VALUE
                    } else {
                        // A temporary Location is built only so distanceTo can compute the
                        // straight-line distance in meters.
                        val storeLocation = Location("merchantStores")
                        storeLocation.latitude = merchantLocation.latitude
                        storeLocation.longitude = merchantLocation.longitude
                        val distance = location.distanceTo(storeLocation)
                        // The sort key selector also writes onto the store object, so the emitted
                        // stores carry their distances as a side effect of sorting.
                        it.distanceInMeters = distance
                        val kmDistance: Float = distance / 1000f
                        // Beyond 100 km the value is rounded to a whole number, e.g. 123456 m is
                        // 123.456 km and shows "123 Km". Exactly 100000 m takes the other branch
                        // and shows "100 Km".
                        if (kmDistance > 100) {
                            val kmRoundString = kmDistance.roundToInt().toString()
                            it.formattedDistance = "$kmRoundString Km"
                        } else {
                            // "0.##" keeps at most two decimals, e.g. 1500 m gives "1.5 Km" and
                            // 2000 m gives "2 Km". Some locales use a comma as the decimal
                            // separator, so it is replaced with a dot.
                            val kmFormatted = numberFormat.format(kmDistance).replace(",", ".")
                            it.formattedDistance = "$kmFormatted Km"
                        }

                        distance
                    }
                }
            }
        }
    }
}
