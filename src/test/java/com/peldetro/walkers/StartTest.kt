package com.peldetro.walkers

import android.app.AlertDialog
import android.net.ConnectivityManager
import com.peldetro.walkers.login.LoginIntroFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class StartTest : AppRun() {

    @Test
    fun `with nothing stored the splash plays, then the login intro shows`() {
        launch()
        waitForScreen<LoginIntroFragment>()
    }

    @Test
    fun `losing the network shows the no internet dialog, getting it back hides it`() {
        launch()
        waitForScreen<LoginIntroFragment>()
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        waitUntil { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("No Internet", shadowOf(dialog).title)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
        waitUntil { !dialog.isShowing }
        assertFalse(dialog.isShowing)
    }
}
