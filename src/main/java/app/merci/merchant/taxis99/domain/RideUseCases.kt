/*
 * Sits between callers and RideRemoteRepository, building requests and gating calls on the session
 * in SessionManager. The status lookup and the budget request need a session with a non-null
 * customer id, history needs only a session, and lookup and cancellation by ride id go straight to
 * the repository. A missing session or id yields a failed Single from unauthenticatedException
 * instead of a network call.
 */
package app.merci.merchant.taxis99.domain

import app.merci.merchant.taxis99.data.model.Budget
import app.merci.merchant.taxis99.data.model.RideData
import app.merci.merchant.taxis99.data.model.Transaction
import app.merci.merchant.taxis99.data.network.request.BudgetsRequest
import app.merci.merchant.taxis99.data.network.response.CustomerRideStatusResult
import app.merci.merchant.taxis99.data.remote.RideRemoteRepository

import com.google.android.gms.maps.model.LatLng

import foundation.merci.external.data.model.MCILocation
import foundation.merci.external.exception.ExceptionError
import foundation.merci.external.exception.ExceptionType
import foundation.merci.external.session.SessionManager

import io.reactivex.rxjava3.core.Single

class RideUseCases(
    private val rideRemoteRepository: RideRemoteRepository
) {

    fun fetchRideStatus(): Single<CustomerRideStatusResult> {
        // A null session, a null customer and a null id all fall through to the error branch.
        val responseData = SessionManager.session?.customer?.id?.let { customerId ->
            rideRemoteRepository.fetchRideStatus(customerId)
        }
        return responseData ?: Single.error { unauthenticatedException }
    }

    /**
     * No session check is made here; the ride id is forwarded as is.
     */
    fun fetchRideStatus(rideId: String): Single<RideData> {
        return rideRemoteRepository.fetchCurrentRideStatus(rideId)
    }

    fun requestBudget(
        origin: LatLng,
        destination: LatLng,
        deviceLocation: LatLng,
        accuracy: Double
    ): Single<Budget> {
        // customerId always comes from the session, never from the caller. The three LatLng
        // arguments are flattened into separate latitude and longitude fields.
        val responseData = SessionManager.session?.customer?.id?.let { customerId ->
            val budgetsRequest = BudgetsRequest(
                customerId = customerId,
                latOrigin = origin.latitude,
                lngOrigin = origin.longitude,
                latDestination = destination.latitude,
                lngDestination = destination.longitude,
                location = MCILocation(
                    latitude = deviceLocation.latitude,
                    longitude = deviceLocation.longitude,
                    horizontalAccuracy = accuracy
                )
            )
            rideRemoteRepository.requestBudget(budgetsRequest)
        }
        return responseData ?: Single.error { unauthenticatedException }
    }

    fun cancelRide(rideId: String): Single<Any> {
        return rideRemoteRepository.cancelRide(rideId)
    }

    fun fetchHistory(): Single<List<Transaction>> {
        // Only the presence of a session is checked here; the customer id is not needed for this
        // call.
        val responseData = SessionManager.session?.let {
            rideRemoteRepository.fetchHistory()
        }
        return responseData ?: Single.error { unauthenticatedException }
    }

    /**
     * Declared as a getter, so each access builds a fresh ExceptionError rather than reusing one
     * instance across failures.
     */
    private val unauthenticatedException
        get() = ExceptionError(
            ExceptionType.UNAUTHENTICATED,
            throwable = Exception("Customer is not authenticated")
        )
}
