// Stand-in for Firebase Cloud Messaging (firebase-messaging, needs Google Play services): a per-install token and a service fed by delivered intents.
package com.google.firebase.messaging

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {

    /** Generated once per install and kept in SharedPreferences. */
    val token: Task<String>
        get() {
            val prefs = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)
            // A random UUID; real FCM tokens come from the FCM server and can change.
            val token = prefs.getString("token", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).apply() }
            return Tasks.forResult(token)
        }

    companion object {
        // Firebase finds the application without being handed it; so does this stand-in.
        private val messaging by lazy {
            FirebaseMessaging(Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context)
        }

        @JvmStatic
        fun getInstance() = messaging
    }
}

/** A delivered message: `gcm.notification.*` extras make its notification, the other extras its data. */
class RemoteMessage(extras: Bundle) {
    /**
     * Only notification keys are dropped; the library's data also omits google.*, gcm.* and from
     * keys.
     */
    val data: Map<String, String> = extras.keySet().filterNot { it.startsWith(NOTIFICATION) }
        .associateWith { extras.getString(it).orEmpty() }
    val notification = if (extras.keySet().any { it.startsWith(NOTIFICATION) }) Notification(extras) else null

    class Notification(extras: Bundle) {
        val title: String? = extras.getString("${NOTIFICATION}title")
        val body: String? = extras.getString("${NOTIFICATION}body")
        val notificationPriority: Int? = extras.getString("${NOTIFICATION}notification_priority")?.toIntOrNull()
    }

    private companion object {
        const val NOTIFICATION = "gcm.notification."
    }
}

/** Started with an intent: action [ACTION_NEW_TOKEN] and extra "token" gives onNewToken, any other gives onMessageReceived. */
open class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleIntent(intent)
        return START_NOT_STICKY
    }

    open fun handleIntent(intent: Intent?) {
        val extras = intent?.extras ?: Bundle()
        if (intent?.action == ACTION_NEW_TOKEN) extras.getString("token")?.let(::onNewToken)
        else onMessageReceived(RemoteMessage(extras))
    }

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    companion object {
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
    }
}
