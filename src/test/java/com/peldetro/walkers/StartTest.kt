package com.peldetro.walkers

import android.app.AlertDialog
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.LiveData
import com.peldetro.walkers.app.AppApi
import com.peldetro.walkers.app.api.MainApi
import com.peldetro.walkers.app.domain.UserLoginUseCase
import com.peldetro.walkers.authentication.AuthRepository
import com.peldetro.walkers.authentication.TokenStorage
import com.peldetro.walkers.device.DeviceRepository
import com.peldetro.walkers.device.DeviceStorage
import com.peldetro.walkers.login.LoginIntroFragment
import com.peldetro.walkers.login.UserLoginReport
import com.peldetro.walkers.splash.SplashViewModel
import com.peldetro.walkers.walkservice.WalkerStorage
import com.peldetro.walkers.walkservice.WalkingRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class StartTest : AppRun() {

    @Test
    fun `with nothing stored the splash plays, then the login intro shows`() {
        launch()
        waitForScreen<LoginIntroFragment>()
    }

    @Test
    fun `the splash gets both the login report and the animation's end when the animation ends as the report arrives`() {
        val main = Retrofit.Builder().baseUrl(backend.baseUrl).build().create(MainApi::class.java)
        val looper = shadowOf(Looper.getMainLooper()).apply { idle() }
        val splash = SplashViewModel(UserLoginUseCase(WalkingRepository(main, WalkerStorage), DeviceRepository(DeviceStorage(), main),
            AuthRepository(AppApi.createAuthApi(), TokenStorage)))
        // runs the main thread until the login check has resumed there and handed on its report
        val (pending, notSet) = listOf("mPendingData", "NOT_SET").map { LiveData::class.java.getDeclaredField(it).apply { isAccessible = true } }
        // mPendingData holds a value from postValue until the main thread delivers it and equals
        // NOT_SET otherwise, so the loop stops as soon as the report is either delivered or
        // posted.
        while (splash.userLoginReport.value == null && pending.get(splash.userLoginReport) === notSet.get(null)) {
            // An idle looper means nothing has been posted yet, so the loop waits 5 ms instead of
            // spinning.
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        // Ending the animation before the next idle means the report may still be pending when it
        // ends, the case the test name describes.
        splash.updateAnimationState(true)
        looper.idle()
        // No login was stored, so the report is the token-not-found error.
        assertTrue(splash.splashState.value!!.run { isAnimationComplete && loginReport is UserLoginReport.TokenNotFoundError })
    }

    @Test
    fun `losing the network shows the no internet dialog, getting it back hides it`() {
        launch()
        waitForScreen<LoginIntroFragment>()
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        // Tells every registered callback that the active network is lost.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        waitUntil { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("No Internet", shadowOf(dialog).title)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
        waitUntil { !dialog.isShowing }
        assertFalse(dialog.isShowing)
    }
}
