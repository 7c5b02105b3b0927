/*
 * Builds the ride-request, address, ride-status and history view models with their dependencies.
 * Each call creates both network service instances, then picks a branch by testing the requested
 * class with isAssignableFrom. It builds a fresh repository and use-case chain for that branch and
 * casts the result back to the requested type. As a result, view models never share use-case
 * objects with one another.
 */
package app.merci.merchant.taxis99.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel

import app.merci.merchant.taxis99.data.network.GeolocationApi
import app.merci.merchant.taxis99.data.network.TaxisApi
import app.merci.merchant.taxis99.data.remote.AddressRemoteRepository
import app.merci.merchant.taxis99.data.remote.GeolocationRemoteRepository
import app.merci.merchant.taxis99.data.remote.RideRemoteRepository
import app.merci.merchant.taxis99.domain.AddressUseCases
import app.merci.merchant.taxis99.domain.GeolocationUseCases
import app.merci.merchant.taxis99.domain.RideUseCases

import foundation.merci.external.arch.viewmodel.BaseViewModelFactory
import foundation.merci.external.data.network.MCIRxServiceBuilder

class ViewModelFactory(application: Application) : BaseViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val api = MCIRxServiceBuilder().build(TaxisApi::class.java)
        val geolocationApi = MCIRxServiceBuilder().build(GeolocationApi::class.java)

        // The cast to T is unchecked; it holds because a branch is taken only when its view model
        // class is the requested class or a subclass of it, and any other class ends in
        // IllegalArgumentException.
        return when {
            // Branch order decides the result for a broad request such as ViewModel itself, which
            // this first branch would match.
            modelClass.isAssignableFrom(RideRequestViewModel::class.java) -> {
                val rideRepository = RideRemoteRepository(api)
                val useCases = RideUseCases(rideRepository)

                RideRequestViewModel(application, useCases)
            }
            // Only this branch uses geolocationApi, since the address view model needs both
            // address and geolocation use cases.
            modelClass.isAssignableFrom(AddressViewModel::class.java) -> {
                val addressRepository = AddressRemoteRepository(api)
                val geolocationRepository = GeolocationRemoteRepository(geolocationApi)
                val addressUseCases = AddressUseCases(addressRepository)
                val geolocationUseCases = GeolocationUseCases(geolocationRepository)

                AddressViewModel(geolocationUseCases, addressUseCases)
            }
            modelClass.isAssignableFrom(RideViewModel::class.java) -> {
                val rideRepository = RideRemoteRepository(api)
                val useCases = RideUseCases(rideRepository)

                RideViewModel(useCases)
            }
            modelClass.isAssignableFrom(TransactionHistoryViewModel::class.java) -> {
                val rideRepository = RideRemoteRepository(api)
                val useCases = RideUseCases(rideRepository)

                TransactionHistoryViewModel(useCases)
            }

            else -> throw IllegalArgumentException("ViewModel Class not found!!.")
        } as T
    }
}
