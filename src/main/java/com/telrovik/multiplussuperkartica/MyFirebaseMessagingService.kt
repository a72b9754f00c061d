/*
 * Handles Firebase Cloud Messaging callbacks for the app. For each incoming message it sends a
 * delivery receipt when the data carries a numeric packageElementFlowId. If the message also has a
 * notification payload, it posts a local notification whose tap opens MainActivity with the data's
 * screen keys as extras. When FCM issues a new token, the token goes to the server only if a
 * non-blank access token is stored. Server calls go through the Koin-injected push repository on
 * background coroutines.
 */
package com.telrovik.multiplussuperkartica

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.domain.IPushNotificationsRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    companion object {
        private const val TAG = "MyFirebaseMessagingService"
        /**
         * Shared counter that is incremented before each notify, so the first notification gets id
         * 2 and later ones never replace earlier ones; it restarts at 1 when the process restarts.
         */
        var NOTIFICATION_ID = 1
    }

    private val pushNotificationsRepository: IPushNotificationsRepository by inject()
    private val userPreferences: UserPreferences by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A missing or non-numeric value yields null and skips the receipt, for example "42" sends
        // 42L while "abc" sends nothing.
        remoteMessage.data["packageElementFlowId"]?.toLongOrNull()?.let {
            sendReceivedNotificationToServer(it)
        }
        // Data-only messages get just the receipt, and only messages with a notification payload
        // are displayed here.
        remoteMessage.notification?.let {
            val title = it.title ?: ""
            val body = it.body ?: ""

            sendNotification(
                title,
                body,
                remoteMessage.data.getOrDefault("screenId", null),
                remoteMessage.data.getOrDefault("screenParamKey", null),
                remoteMessage.data.getOrDefault("packageElementFlowId", null)
            )
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")

        // runBlocking holds the callback thread until the stored access token has been read.
        val accessToken = runBlocking(Dispatchers.Default) {
            userPreferences.getAccessToken()
        }
        // Only a logged-in user can register the token; otherwise the home screen saves it after login.
        if (accessToken.isNotBlank()) {
            sendRegistrationToServer(token)
        }
    }

    private fun sendRegistrationToServer(token: String?) {
        token?.let {
            // Each call creates a fresh scope, so the upload is not tied to the service's
            // lifetime.
            CoroutineScope(Dispatchers.IO).launch {
                pushNotificationsRepository.sendFcmToken(it)
            }
        } ?: run { }
    }

    private fun sendReceivedNotificationToServer(packageElementFlowId : Long) {
        Log.d(TAG, "sendReceivedNotificationToServer: $packageElementFlowId")
        CoroutineScope(Dispatchers.IO).launch {
            pushNotificationsRepository.sendNotificationReceived(packageElementFlowId)
        }
    }

    private fun sendNotification(title: String, messageBody: String, screenId: String?, screenParam: String?, packageElementFlowId: String?) {
        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity is already in the task, the activities above it are cleared and it
        // receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        screenId?.let {
            intent.putExtra("screenId", it)
        }
        screenParam?.let {
            intent.putExtra("screenParamKey", it)
        }
        packageElementFlowId?.let {
            intent.putExtra("packageElementFlowId", it)
        }

        // Android 12 and later require PendingIntents to declare mutability.
        val pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(
            this,
            System.currentTimeMillis().toInt(),
            intent,
            pendingIntentFlag
        )

        val channelId = "fcm_default_channel"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_stat_notifications)
            .setColor(getColor(R.color.a1))
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        val channel = NotificationChannel(channelId,
            "Channel human readable title",
            NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(channel)

        notificationManager.notify(++NOTIFICATION_ID, notificationBuilder.build())
    }
}
