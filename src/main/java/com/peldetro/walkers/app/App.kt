/*
 * The application class. Hilt injects it first, then onCreate prepares Paper storage and the
 * Location notification channel before any screen or service uses them.
 */
package com.peldetro.walkers.app

import android.app.NotificationChannel
import android.app.NotificationManager
import dagger.hilt.android.HiltAndroidApp
import io.paperdb.Paper

@HiltAndroidApp
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        // Must run before any Paper book is read or written.
        Paper.init(this)
        // WalkerService posts its walk and error notifications on this channel.
        getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel("Location", "Walk tracking", NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
}
