/*
 * Appends ride records to per-ride JSON array files in the app's private storage. Each call reads
 * the whole file if it exists, parses it into a list, appends the new item, and rewrites the
 * entire file with the result. Any exception is logged and swallowed, so a failed write never
 * reaches the caller.
 */
package app.merci.merchant.taxis99.util.exts

import android.content.Context
import android.util.Log

import app.merci.merchant.taxis99.data.model.RideData
import app.merci.merchant.taxis99.data.model.RidePushData

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import foundation.merci.external.data.parser.createCustomGson

import java.io.File

/**
 * The file name comes from running?.rideId, so a missing running ride or id writes to a file
 * ending in -null.
 */
fun Context.logRideStatus(rideData: RideData) {
   try {
       Log.i("RIDE_PUSH_LOGGER", "RideStatus ${rideData.running?.rideId}")
       val type = object : TypeToken<List<RideData>>() {}.type
       val stringFile = "taxis_status-${rideData.running?.rideId}"
       // The existing file is looked up in fileList; when absent, no text is parsed, Gson returns
       // null and the fallback branch below starts a new list.
       val file = if (fileList().filter { it == stringFile }.isEmpty()) {
           File(filesDir, stringFile)
           ""
       } else openFileInput(stringFile).bufferedReader().use {
           it.readText()
       }
       (GsonBuilder().createCustomGson().fromJson<MutableList<RideData>?>(file, type)?.let { rides ->
           rides.add(rideData)
           Gson().toJson(rides, type)
       } ?: run {
           // Reached when the file is absent or parses to null, producing a one-element list.
           val resultDealsArrayList = arrayListOf<RideData>()
           resultDealsArrayList.add(rideData)
           Gson().toJson(resultDealsArrayList, type)
       }).let { result ->
           openFileOutput(stringFile, Context.MODE_PRIVATE).use {
               it.write(result.toByteArray())
           }
       }
   } catch (e: Exception) {
       Log.i("RIDE_PUSH_LOGGER", "RideStatus ERROR!!!!!!")
       e.printStackTrace()
   }
}

fun Context.logPushRide(pushData: String) {
    try {
        Log.i("RIDE_PUSH_LOGGER", pushData)
        val type = object : TypeToken<List<RidePushData>>() {}.type
        // The raw push text is parsed first; if it is malformed the exception is caught and
        // nothing is written.
        val data = GsonBuilder().createCustomGson().fromJson(pushData, RidePushData::class.java)
        val stringFile = "taxis_logger-${data.id}"
        val file = if (fileList().filter { it == stringFile }.isEmpty()) {
            File(filesDir, stringFile)
            ""
        } else openFileInput(stringFile).bufferedReader().use {
            it.readText()
        }
        (GsonBuilder().createCustomGson().fromJson<MutableList<RidePushData>?>(file, type)?.let { dealsReceived ->
                dealsReceived.add(data)
                Gson().toJson(dealsReceived, type)
            } ?: run {
            val resultDealsArrayList = arrayListOf<RidePushData>()
            resultDealsArrayList.add(data)
            Gson().toJson(resultDealsArrayList, type)
         }).let { result ->
                openFileOutput(stringFile, Context.MODE_PRIVATE).use {
                    it.write(result.toByteArray())
                }
        }
    } catch (e: Exception) {
        Log.i("RIDE_PUSH_LOGGER", "ERROR!!!!!!")
        e.printStackTrace()
    }
}
