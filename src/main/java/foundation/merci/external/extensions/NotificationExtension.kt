/*
 * Posts a high-priority, auto-cancelling notification whose tap relaunches the app, optionally
 * with a given URI as the intent data. On Android O and later, setupChannels registers the channel
 * named by channelId before each post, so the builder and the channel must share that constant.
 * Below O, the message is also shown as a long Toast. The tap action is the app's launch intent
 * wrapped in a PendingIntent.
 */
package foundation.merci.external.extensions

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import foundation.merci.R

import java.util.Random

// Method to display notification inside the application
fun Application.showMessage(title: String, message: String, uri: Uri?) {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Runs on every call; registering a channel whose ID already exists does not add a second
        // channel.
        setupChannels(this, notificationManager)
    } else {
        // Posting to the main looper lets the Toast show even when this is called from a
        // background thread.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(
                applicationContext,
                message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    val repeatingIntent = packageManager.getLaunchIntentForPackage(this.packageName)

    // When the package has no launch intent, the URI is not attached.
    if (uri != null && repeatingIntent != null) {
        repeatingIntent.data = uri
    }

    var pendingFlag = 0
    // FLAG_IMMUTABLE exists only from API 23, so older versions keep the flags at 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) pendingFlag =
        PendingIntent.FLAG_IMMUTABLE

    val pendingIntent = PendingIntent.getActivity(
        applicationContext,
        0,
        repeatingIntent,
        pendingFlag
    )

    val notificationCompact =
        NotificationCompat.Builder(this, channelId)
            .setContentTitle(title)
            .setContentText(message)

    val notification = notificationCompact
        .setContentIntent(pendingIntent)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setAutoCancel(true)
        .setSmallIcon(R.mipmap.ic_launcher)
        .build()

    // The ID falls in 0..59999, so separate calls usually add separate notifications. A repeated
    // ID replaces the earlier notification.
    val notificationId = Random().nextInt(60000)
    notificationManager.notify(notificationId, notification)
}

private const val channelId = "merciChannel"

@RequiresApi(Build.VERSION_CODES.O)
private fun setupChannels(context: Context, notificationManager: NotificationManager) {
    // For an app named "Shop", the channel shows as "ShopPushChannel".
    val adminChannelName = context.getString(R.string.app_name) + "PushChannel"
    val adminChannelDescription = context.getString(R.string.app_name)

    var adminChannel = NotificationChannel(
        channelId,
        adminChannelName,
        NotificationManager.IMPORTANCE_HIGH
    )

    adminChannel.description = adminChannelDescription
    adminChannel.enableLights(true)
    adminChannel.lightColor = Color.RED
    adminChannel.enableVibration(true)
    adminChannel.setShowBadge(true)
    notificationManager.createNotificationChannel(adminChannel)
}
