/*
 * Gives a host app the ride feature. Instances come only from Builder, whose optional
 * ClientEventCallback is passed up to FoundationContract. start opens RideRequestActivity for a
 * merchant id. onMessageReceived turns a push payload's JSON into RidePushData and hands it to
 * DataHolder.
 */
package app.merci.merchant.taxis99

import android.app.Activity
import app.merci.merchant.taxis99.data.model.RidePushData
import app.merci.merchant.taxis99.ui.ride.DataHolder
import app.merci.merchant.taxis99.ui.ride.RideRequestActivity
import com.google.gson.GsonBuilder
import foundation.merci.external.FoundationContract
import foundation.merci.external.data.parser.createCustomGson
import foundation.merci.external.event.ClientEventCallback

class TaxisMerchant private constructor(
    clientEventCallback: ClientEventCallback?
) : FoundationContract(clientEventCallback) {

    fun start(activity: Activity, merchantId: String) {
        activity.startActivity(RideRequestActivity.newIntent(activity, merchantId))
    }

    fun onMessageReceived(data: String) {
        // A new Gson from createCustomGson is built on every message, so no parser state is shared
        // between pushes.
        val messageData = GsonBuilder().createCustomGson()
                .fromJson(data, RidePushData::class.java)
        DataHolder.onPushReceived(messageData)
    }

    data class Builder(
        var clientEventCallback: ClientEventCallback? = null
    ) {

        fun clientEventCallback(clientEventCallback: ClientEventCallback) =
            apply { this.clientEventCallback = clientEventCallback }

        fun build() = TaxisMerchant(clientEventCallback)

    }

}
