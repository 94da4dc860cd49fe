/*
 * Tests the refer-and-earn screen, an account link made through a web view, and WebViewScreen,
 * starting from the tasks screen that openTasks opens. Activities the app starts are built here
 * with Robolectric from the recorded intent, then driven by clicks and read through the text and
 * click helpers.
 */
package com.peldetro.walkers

import android.content.ClipboardManager
import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.peldetro.walkers.app.WebViewScreen
import com.peldetro.walkers.main.refered.ReferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ReferWebTest : TasksRun() {

    @Test
    fun `refer and earn lists the referrals and the total earned, and copies the invite with the code`() {
        val tasks = openTasks(WALKER)
        // Waits for the tasks data before tapping refer.
        waitUntil { text(tasks.requireView(), R.id.tvThunder) == "Task 20.0" }
        click(tasks.requireView(), R.id.referEarn)
        // ReferActivity is built from the intent that the tasks screen started.
        val refer = Robolectric.buildActivity(ReferActivity::class.java, waitForStart(ReferActivity::class.java)).setup().get()
        val list = refer.findViewById<RecyclerView>(R.id.recyclerViewRewardList)
        // Waits for both the list and the referral code, because the copied invite ends with the
        // code.
        waitUntil { list.childCount == 1 && refer.referCode == "ALEX01" }
        assertEquals("Sam", text(list.getChildAt(0), R.id.referName))
        assertEquals("Total earned x 15.5", text(refer.window.decorView, R.id.tvTotalEarned))
        click(refer.window.decorView, R.id.btnContinueContainer)
        // The clipboard text ends with the referral code.
        assertTrue(refer.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.endsWith("referral code - ALEX01"))
        assertEquals("URL copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `connecting Discord through the web view returns its requestId, and the polling sees it connected`() {
        val tasks = openTasks(FREE)
        // connect receives the icon view from the first row.
        connect(row(tasks, 0).findViewById(R.id.imgDiscord))
        // The label changes only after polling finds the account connected.
        waitUntil { text(tasks.requireView(), R.id.tvConnectX) == "Connected" }
        // The backend's own record for the account shows the connection too.
        assertTrue(backend.account(FREE)!!.discordConnect)
    }

    @Test
    fun `WebViewScreen loads the link it is given and toasts on an empty one`() {
        val link = "${backend.baseUrl}ads/3"
        val screen = Robolectric.buildActivity(WebViewScreen::class.java, Intent().putExtra("EXTRA_URL", link)).setup().get()
        assertEquals(link, shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // An empty EXTRA_URL loads nothing and shows the Invalid URL toast.
        val empty = Robolectric.buildActivity(WebViewScreen::class.java, Intent().putExtra("EXTRA_URL", "")).setup().get()
        assertNull(shadowOf(empty.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("Invalid URL", ShadowToast.getTextOfLatestToast())
    }
}
