/*
 * Runs the app from launch for a set span of main-looper time and saves a PNG of the window
 * whenever a new screen shows and is resumed. A screen is named by its fragment's class and that
 * fragment's last child's, and only a change of name takes a picture.
 */
package com.peldetro.walkers

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.Fragment
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): the app from its launcher activity against the backend stand-in,
 * optionally logged in as -Dwalkers.login=EMAIL; a picture of each screen it reaches goes to
 * -Dwalkers.screens (target/screens).
 */
class StartApp : AppRun() {
    @Test
    fun start() {
        System.getProperty("walkers.login")?.let { storeLogin(it) }
        launch()
        val dir = File(System.getProperty("walkers.screens", "target/screens")).apply { mkdirs() }
        var shown: String? = null
        // Each step idles the looper 200 ms, so the seconds are multiplied by five: the default 20
        // gives 100 steps.
        repeat(System.getProperty("walkers.seconds", "20").toInt() * 5) {
            step()
            val name = screenName(screen())
            if (name != shown && screen()?.isResumed == true) {
                shown = name
                // Gives the new screen 600 ms more of looper time before it is drawn.
                repeat(3) { step() }
                val root = activity.window.decorView
                val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(picture))
                // Numbered by the files already in the folder, earlier runs' included, so two
                // files there give 3-Name.png.
                File(dir, "${dir.list()!!.size + 1}-$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screen: $name")
            }
        }
    }

    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(20)
    }

    private fun screenName(fragment: Fragment?): String = listOfNotNull(fragment?.javaClass?.simpleName,
        fragment?.takeIf { it.isAdded }?.childFragmentManager?.fragments?.lastOrNull()?.javaClass?.simpleName).joinToString("-")
}
