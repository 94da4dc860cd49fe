/*
 * Receives Firebase Cloud Messaging callbacks. A message with a notification payload is shown as a
 * local system notification. Every delivered intent also increments a counter in the walking
 * repository when a signed-in user exists. Refreshed cloud tokens are saved through the device
 * repository and passed to sendDeviceInfo when the user has an access token. All repository work
 * runs on a coroutine scope owned by the service, which is cancelled when the service is
 * destroyed.
 */
package com.peldetro.walkers.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.peldetro.walkers.R
import com.peldetro.walkers.authentication.AuthRepository
import com.peldetro.walkers.debugger.Debugger
import com.peldetro.walkers.debugger.Logger
import com.peldetro.walkers.device.DeviceRepository
import com.peldetro.walkers.walkservice.WalkingRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CloudMessagingService : Hilt_CloudMessagingService() {
    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var walkingRepository: WalkingRepository
    /**
     * SupervisorJob stops one failing launch from cancelling the others, so a failed counter
     * update does not block a later device upload. Dispatchers.IO keeps repository calls off the
     * main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.log(TAG, "onMessageReceived $message")
        // Data-only messages have no notification part, so they are only logged here.
        message.notification?.let {
            parseAndShowNotification(it)
        }
        super.onMessageReceived(message)
    }

    private fun parseAndShowNotification(notification: RemoteMessage.Notification) {
        try {
            // Creating a channel with an existing id does not add a second channel, so repeating
            // this on every message is harmless. Android 8 and later require the channel to exist
            // before posting.
            val channel = NotificationChannel(
                "fcm",
                "Alert Notifications",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Notifications for Alerts"
            }

            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)

            val builder = NotificationCompat.Builder(this, channel.id)
                .setSmallIcon(R.drawable.ic_notification_walkers4)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setPriority(notification.notificationPriority ?: NotificationCompat.PRIORITY_DEFAULT)
            // Every message uses the fixed id, so each new notification replaces the one already
            // shown instead of stacking.
            notificationManager.notify(7000, builder.build())
        } catch (e: Exception) {
            // The failure is logged and recorded but not rethrown, so a notification error does
            // not interrupt message handling.
            Logger.log(TAG, "error while attempting to show notification")
            Debugger.record(e, "error while attempting to show notification")
        }
    }

    companion object {
        const val TAG = "CMS"
    }

    override fun handleIntent(intent: Intent?) {
        Logger.log(TAG, "handleIntent ${intent?.extras.toString()}")
        // This runs for every delivered intent, including data-only ones. The counter is
        // incremented only when getToken returns a non-null user, and that work may finish after
        // super.handleIntent returns.
        scope.launch {
            authRepository.getToken()?.let {
                walkingRepository.incrementNotifications()
            }
        }
        super.handleIntent(intent)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The cloud token is saved whether or not anyone is signed in.
        deviceRepository.saveCloudToken(token)
        scope.launch {
            // sendDeviceInfo runs only when a user exists and its access token is non-empty. A
            // null or empty access token skips it.
            authRepository.getToken()?.let { authUser ->
                if (authUser.accessToken?.isNotEmpty() == true) {
                    deviceRepository.sendDeviceInfo(token)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope abandons any counter update or device upload that is still running.
        scope.cancel()
    }
}
