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
            val origin = Address(
                lat = -30.0200,
                lng = -51.2300,
                address = "Mercado Público",
                address1 = "Av. Júlio Castilhos",
                address2 = "123",
                neighborhood = "Centro"
            )

            val destination = Address(
                lat = -30.0356,
                lng = -51.2164,
                address = "Auditório Araújo Viana",
                address1 = "Av. Osvaldo Aranha",
                address2 = "456",
                neighborhood = "Parque Farroupilha"
            )

            val position = Position(-30.0197974, -51.2136898)

            // carPicture and averageRate stay null, so the sample driver carries no photo or
            // rating.
            val driver = Driver(
                carPicture = null,
                name = "Hamilton",
                cellphone = "(51) 99999-7777",
                carModel = "Fusca",
                carPlate = "IKY-1234",
                averageRate = null,
                position = position
            )

            // Arguments are positional, so their order must match the RideData constructor; the
            // "CAR_ON_THE_WAY" status marks the car as en route.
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
                    isScheduledRide = null,
                    serverTime = null,
                    driver = driver,
                    rideRouteInfo = RideRouteInfo(
                        currentRouteId = 100L,
                        pickupRouteId = 100L
                    ),
                    surgeCollectHelpMessageSeen = false,
                    isPickupDelayed = false
                )
            )

            // lastRides and addresses stay null, so this sample carries no past rides or saved
            // addresses.
            return CustomerRideStatusResult(
                ride = ride,
                lastRides = null,
                addresses = null
            )
        }
    }
}
