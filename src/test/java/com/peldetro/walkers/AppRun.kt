/*
 * Base for the Robolectric app tests. Each test gets a fresh BackendStandIn loaded from a seed
 * file and empty local storage. Helpers launch AppActivity, drive the main looper and wait for a
 * given fragment in the main container. Call storeLogin before launch to start logged in.
 */
package com.peldetro.walkers

import android.os.Looper
import androidx.fragment.app.Fragment
import com.peldetro.walkers.app.AppActivity
import com.peldetro.walkers.app.AppApi
import com.peldetro.walkers.authentication.AuthRepository
import com.peldetro.walkers.authentication.TokenStorage
import com.peldetro.walkers.backend.BackendStandIn
import io.paperdb.Paper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Starts the app as Android does, from the launcher activity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppRun {
    lateinit var backend: BackendStandIn
    lateinit var app: ActivityController<AppActivity>
    val activity: AppActivity get() = app.get()

    @Before
    fun startBackend() {
        // Paper's files and TokenStorage's cached token outlive a test; a device starts empty
        Paper.book().destroy()
        TokenStorage.deleteToken()
        // The seed path can be overridden with the walkers.backend.seed system property. The
        // relative default resolves against the test's working directory.
        backend = BackendStandIn(System.getProperty("walkers.backend.seed", "../stubs/backend-seed.json")).start()
    }

    @After
    fun stopBackend() = backend.stop()

    /** Stores a login as the QR path does, so the app starts logged in. */
    fun storeLogin(email: String) = runBlocking {
        AuthRepository(AppApi.createAuthApi(), TokenStorage).authenticateViaUrl(backend.loginUrl(email))
    }

    fun launch(): AppActivity {
        // setup() moves the activity through create, start, resume and visible.
        app = Robolectric.buildActivity(AppActivity::class.java).setup()
        // Robolectric's window manager leaves the app window hidden (GONE); a device's shows it.
        ReflectionHelpers.callInstanceMethod<Unit>(
            activity.window.decorView.parent, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true)
        )
        return activity
    }

    /** Lets the main looper's clock and the app's background work run until [done] holds. */
    fun waitUntil(seconds: Long = 10, done: () -> Boolean) {
        // Wall-clock deadline: with the default 10 seconds, the check fails with "timed out" once
        // 10000 ms pass without done() holding.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each pass advances the main looper's clock by 100 ms, running delayed messages
            // early. It then sleeps 10 ms of real time so background threads progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.main_container)

    inline fun <reified T : Fragment> waitForScreen(): T {
        // Requires both the type and the resumed state, so the returned fragment has its view and
        // is the active screen.
        waitUntil { screen() is T && screen()!!.isResumed }
        return screen() as T
    }
}
