/*
 * Turns each incoming push message into one reminder notification on the channel named by a string
 * resource. onMessageReceived passes the message to sendReminderNotification, which builds the tap
 * intent, wraps it in a PendingIntent, fills in title and text, and downloads an image through
 * getBitmapFromUrl when one is given. Data payload fields take priority over the notification
 * payload.
 */
package com.bellarix.exam.core.service.fcm

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bellarix.exam.R
import com.bellarix.exam.ui.home.DashboardActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.net.HttpURLConnection
import java.net.URL
import timber.log.Timber

class FirebaseService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val channelId = getString(R.string.reminders_notification_channel_id)
        sendReminderNotification(channelId, message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    private fun sendReminderNotification(
        channelId: String,
        message: RemoteMessage
    ) {
        val intent: Intent
        // Without a click action, a tap opens DashboardActivity; otherwise the click action string
        // becomes the intent action and every data entry is copied in as a string extra.
        intent = if (message.notification?.clickAction == null) {
            Intent(applicationContext, DashboardActivity::class.java)
        } else {
            Intent(message.notification?.clickAction).also {
                // Pass the message data along to the click action target
                for (entry in message.data.entries) {
                    it.putExtra(entry.key, entry.value)
                }
            }
        }

        /* Set the click behaviour of the notification */

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Request code 1 is fixed, so FLAG_UPDATE_CURRENT puts the new extras into any matching
        // earlier PendingIntent. FLAG_IMMUTABLE exists only from API 23, so older devices get
        // FLAG_ONE_SHOT instead.
        val pendingIntent = PendingIntent.getActivity(
            this, 1, intent,
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT) or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Title and body fall back to the notification payload and may still be null. Tapping the
        // notification dismisses it.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(message.data["title"] ?: message.notification?.title)
            .setContentText(message.data["body"] ?: message.notification?.body)
            .setSmallIcon(R.drawable.logo_svg)
            .setPriority(message.priority).setContentIntent(pendingIntent)
            .setAutoCancel(true)


        // Both paths use notification id 1, so a newer message replaces one that is still showing.
        if (message.data["image"] == null && message.notification?.imageUrl == null) {
            NotificationManagerCompat.from(this).notify(
                1,
                notificationBuilder.build()
            )
        } else {
            // This branch runs only if an image source exists, so when data["image"] is absent,
            // imageUrl is non-null and toString gives its URI text.
            val bitmap = getBitmapFromUrl(
                message.data["image"] ?: message.notification?.imageUrl.toString()
            )

            notificationBuilder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.ic_launcher_foreground
                        )
                    )
            ).setLargeIcon(bitmap)

            NotificationManagerCompat.from(this).notify(
                1,
                notificationBuilder.build()
            )
        }


    }

    /**
     * Downloads on the calling thread. Any exception, including a bad URL or a non-HTTP connection
     * failing the cast, is logged and returns null.
     */
    private fun getBitmapFromUrl(imageUrl: String): Bitmap? {
        try {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            return BitmapFactory.decodeStream(input)
        } catch (e: Exception) {
            Timber.tag("awesome").e("Error in getting notification image: %s", e.localizedMessage)
            return null
        }
    }
}
