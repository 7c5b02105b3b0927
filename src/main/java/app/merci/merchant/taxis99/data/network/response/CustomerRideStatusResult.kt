/*
 * Describes a customer's ride status reply: the current ride, the addresses of recent rides and
 * the saved addresses, each null when absent from the JSON. The companion's build method needs no
 * network and returns a fixed sample. That sample has set coordinates, a positioned driver, and a
 * ride progress whose route time and distance are unknown.
 */
package app.merci.merchant.taxis99.data.network.response

import app.merci.merchant.taxis99.data.model.Address
import app.merci.merchant.taxis99.data.model.Driver
import app.merci.merchant.taxis99.data.model.Position
import app.merci.merchant.taxis99.data.model.RideData
import app.merci.merchant.taxis99.data.model.RideProgress
import app.merci.merchant.taxis99.data.model.RideRouteInfo
import app.merci.merchant.taxis99.data.model.UserAddress

import com.google.gson.annotations.SerializedName

data class CustomerRideStatusResult(
    val ride: RideData?,
    @SerializedName("last-rides") val lastRides: List<Address>?,
    val addresses: List<UserAddress>?
) {
    companion object {
        /**
         * Monta em memória um resultado de exemplo com uma corrida
         * cujo carro está a caminho.
         */
        fun build(): CustomerRideStatusResult {
            // Origin and destination are plain Address values. Only their latitude and longitude
            // are numeric; the other fields are display text, and the reference is left empty.
            val origin = Address(
                latitude = -30.0200,
                longitude = -51.2300,
                fullAddress = "Mercado Público",
                street = "Av. Júlio Castilhos",
                number = "123",
                reference = null
            )

            val destination = Address(
                latitude = -30.0356,
                longitude = -51.2164,
                fullAddress = "Auditório Araújo Viana",
                street = "Av. Osvaldo Aranha",
                number = "456",
                reference = null
            )

            val position = Position(-30.0197974, -51.2136898)

            // driverId and photo stay null, so the sample driver carries no id or photo.
            val driver = Driver(
                driverId = null,
                fullName = "Hamilton",
                phoneNumber = "(51) 99999-7777",
                carModel = "Fusca",
                carPlate = "IKY-1234",
                photo = null,
                position = position
            )

            // RideData takes positional arguments, so each value binds by its order in the
            // constructor. Reordering same-typed parameters there, such as the strings or the
            // nullable slots, would still compile but would quietly change this sample.
            val ride = RideData(
                100L,
                origin,
                "(51) 99999-8888",
                null,
                "pop99",
                destination,
                null,
                "CAR_ON_THE_WAY",
                RideProgress(
                    rideId = null,
                    jobId = null,
                    driver = driver,
                    route = RideRouteInfo(
                        time = null,
                        distance = null
                    ),
                    smsStartedSent = false,
                    smsDriverCanceledSent = false
                )
            )

            // lastRides and addresses stay null, so code that reads this sample must cope with
            // absent lists.
            return CustomerRideStatusResult(
                ride = ride,
                lastRides = null,
                addresses = null
            )
        }
    }
}
