/*
 * Receives Firebase pushes, lets Braze handle its own, and posts the rest as notifications that
 * open LandingActivity. When the data has an "image" URL, Glide first loads it as a bitmap and the
 * post happens in the load callback, with or without the picture; otherwise the post is immediate.
 * The push's data fields travel as intent extras, and sendClickEvent later reads those same extras
 * back to log a click event.
 */
package kr.co.quasanex.youngkangapp.common

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.braze.push.BrazeFirebaseMessagingService
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.random.Random
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity

class BrazeNotificationService: FirebaseMessagingService() {

    /**
     * Only a message whose notification channel is "update_notice" gets posted; for any other
     * channel this method builds the intent and then posts nothing.
     */
    private fun sendNotification(message: RemoteMessage, bitmap: Bitmap? = null) {
        val intent = Intent(this, LandingActivity::class.java)
        // A missing "uri" becomes an empty Uri rather than null; every other field defaults to an
        // empty string. The splash reads a push's link from the "uri" extra.
        intent.data = Uri.parse(message.data["uri"] ?: "")
        intent.putExtra("uri", message.data["uri"] ?: "")
        intent.putExtra("identifier", message.data["identifier"] ?: "")
        intent.putExtra("challenge_id", message.data["challenge_id"] ?: "")
        intent.putExtra("challenge_name", message.data["challenge_name"] ?: "")
        intent.putExtra("title", message.data["title"] ?: "")
        intent.putExtra("body", message.data["body"] ?: "")
        intent.putExtra("status", message.data["status"] ?: "")
        // Marks the intent as coming from a notification tap.
        intent.putExtra("isPushClick", true)

        // A random request code gives each notification its own PendingIntent, so each push keeps
        // its own extras.
        val pendingIntent = PendingIntent.getActivity(
            this, Random.nextInt(),
            intent, PendingIntent.FLAG_MUTABLE
        )
        // A notification without a title or body gets empty text.
        val notificationTitle = message.notification?.title ?: ""
        val notificationBody = message.notification?.body ?: ""
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Two notifications go out here: a group summary under a fixed id, which each new push
        // replaces, and the message itself under a random id, so earlier messages stay listed in
        // the group.
        if (message.notification?.channelId == "update_notice") {
            val noticeNotificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, "update_notice")
                .setContentTitle(notificationTitle)
                .setAutoCancel(true)
                .setGroup("NOTICE_GROUP")
                .setGroupSummary(true)
                .setSmallIcon(R.drawable.logo_push)
                .setColor(ContextCompat.getColor(this, R.color.red))

            val noticeNotification = noticeNotificationBuilder.build()
            notificationManager.notify(123123123, noticeNotification)

            val notificationBuilder = NotificationCompat.Builder(this, "update_notice")
                .setContentTitle(notificationTitle)
                .setContentText(notificationBody)
                .setAutoCancel(true)
                .setGroup("NOTICE_GROUP")
                .setSmallIcon(R.drawable.logo_push)
                .setColor(ContextCompat.getColor(this, R.color.red))
                .setContentIntent(pendingIntent)
                .setLargeIcon(bitmap)

            // With a bitmap the message also expands to show the picture; without one it shows
            // only the title and body.
            bitmap?.let {
                val style = NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                notificationBuilder.setStyle(style)
            }

            notificationManager.notify(
                Random.nextInt(
                    10000000,
                    Integer.MAX_VALUE
                ), notificationBuilder.build()
            )
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Braze returns true when the message is its own, and in that case it has already been
        // shown.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, message)) {
            return
        }

        super.onMessageReceived(message)

        try {
            // A null or empty "image" value skips the download.
            if (message.data["image"].isNullOrEmpty()) {
                sendNotification(message)
            }
            else {
                // The notification is posted with the image when it loads; if loading fails,
                // it is posted without the image.
                Glide.with(this)
                    .asBitmap()
                    .load(message.data["image"])
                    .into(object: CustomTarget<Bitmap>() {
                        // The bitmap is not kept past the callback, so there is nothing to release
                        // here.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            //empty
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            sendNotification(message, resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            sendNotification(message)
                        }

                    })
            }
        }
        catch (e: Exception) {
            // Only failures while starting the load are caught here; the callbacks run later,
            // outside this try.
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Logs only when the "identifier" extra is present and non-empty. The title is always
         * sent, and the three challenge fields are added only for "welaaa_challenge"; any missing
         * one is sent as an empty string.
         */
        fun sendClickEvent(intent: Intent) {
            if (intent.getStringExtra("identifier").isNullOrEmpty().not()) {
                val map = mutableMapOf<String, String>()
                map["title"] = intent.getStringExtra("title") ?: ""

                if (intent.getStringExtra("identifier") == "welaaa_challenge") {
                    map["challenge_id"] = intent.getStringExtra("challenge_id") ?: ""
                    map["challenge_name"] = intent.getStringExtra("challenge_name") ?: ""
                    map["status"] = intent.getStringExtra("status") ?: ""
                }
                TrackingLogic.logAnalyticsLogEvent("Push_notice_click", map)
            }
        }
    }
}
