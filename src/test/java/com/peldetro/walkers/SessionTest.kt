/*
 * Tests session handling: logout through the stats dialog, refreshing an expired access token, and
 * logout when the refresh or the retried call is refused. The first three tests run the whole app
 * against the seeded backend. The last wires AuthRepository, TokenAuthenticator, LogoutUseCase and
 * WalkingRepository by hand against a MockWebServer. AppApi is pointed at that server through a
 * system property before any API is created.
 */
package com.peldetro.walkers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.peldetro.walkers.app.AppApi
import com.peldetro.walkers.app.api.TokenAuthenticator
import com.peldetro.walkers.app.api.TokenInterceptor
import com.peldetro.walkers.app.domain.LogoutUseCase
import com.peldetro.walkers.authentication.AuthRepository
import com.peldetro.walkers.authentication.Token
import com.peldetro.walkers.authentication.TokenStorage
import com.peldetro.walkers.login.LoginIntroFragment
import com.peldetro.walkers.main.MainFragment
import com.peldetro.walkers.main.stats.ui.StatsFragment
import com.peldetro.walkers.walkservice.WalkerStorage
import com.peldetro.walkers.walkservice.WalkingRepository
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SessionTest : AppRun() {


    @Test
    fun `logout from its dialog clears the stored data and token, then splash leads to the login intro`() {
        storeLogin("walker@walkers.test")
        launch()
        val main = waitForScreen<MainFragment>()
        waitUntil { main.childFragmentManager.fragments.any { it is StatsFragment && it.isResumed } }
        val stats = main.childFragmentManager.fragments.first { it is StatsFragment }
        stats.requireView().findViewById<View>(R.id.stats_logout_btn).performClick()
        waitUntil { stats.childFragmentManager.findFragmentByTag("LogoutDialog")?.isResumed == true }
        val shown = mutableListOf<String>()
        // Registered only after the dialog shows, so the list holds just the screens resumed after
        // the yes tap. Passing false leaves out fragments of child managers.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { shown += f.javaClass.simpleName }
        }, false)
        (stats.childFragmentManager.findFragmentByTag("LogoutDialog") as LogoutDialog).requireView()
            .findViewById<View>(R.id.dialog_logout_yes_btn).performClick()
        waitForScreen<LoginIntroFragment>()
        // Logout goes through the splash screen before the login intro.
        assertEquals(listOf("SplashFragment", "LoginIntroFragment"), shown)
        assertNull(TokenStorage.getTokenSynced())
        // The stored profile is cleared together with the token.
        assertNull(runBlocking { WalkerStorage.getProfile() })
    }

    @Test
    fun `an expired access token is refreshed and the call retried`() {
        storeLogin("walker@walkers.test")
        // Kept to compare with the token stored after the refresh.
        val old = TokenStorage.getTokenSynced()!!
        // With expired access tokens, the first authorised call at launch is refused, and the app
        // has to refresh.
        backend.expireAccessTokens()
        launch()
        waitForScreen<MainFragment>()
        assertNotEquals(old.accessToken, TokenStorage.getTokenSynced()!!.accessToken)
    }

    @Test
    fun `a refused refresh logs out back to the login intro`() {
        storeLogin("walker@walkers.test")
        // Uses up the stored refresh token with a refresh of its own, so the app's refresh with
        // that token is refused.
        runBlocking { AppApi.createAuthApi().refreshToken(TokenStorage.getTokenSynced()!!.refreshToken) }
        backend.expireAccessTokens()
        launch()
        waitForScreen<LoginIntroFragment>()
        assertNull(TokenStorage.getTokenSynced())
    }

    @Test
    fun `without a stored token no refresh is made, a call still refused after two refreshes logs out`() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // The refresh path answers with an access token named after the request count, and
            // every other path with 401.
            override fun dispatch(request: RecordedRequest) = if (request.path == "/auth/refresh")
                MockResponse().setBody("""{"accessToken":"A${server.requestCount}","expiresDate":1,"refreshToken":"R"}""")
            else MockResponse().setResponseCode(401)
        }
        // Set before the APIs are created, so they send their calls to the mock server.
        System.setProperty(AppApi.URL_PROPERTY, server.url("/").toString())
        val auth = AuthRepository(AppApi.createAuthApi(), TokenStorage)
        // With no stored token, refreshToken returns null without sending any request.
        assertNull(runBlocking { auth.refreshToken() })
        assertEquals(0, server.requestCount)
        // lateinit because LogoutUseCase takes a provider of the repository, and the repository is
        // created after the API that needs it.
        lateinit var walking: WalkingRepository
        val api = AppApi.createMainApi(TokenAuthenticator(auth, LogoutUseCase({ walking }, auth)), TokenInterceptor())
        walking = WalkingRepository(api, WalkerStorage)
        TokenStorage.saveTokenSynced(Token("A", 1, "R"))
        // The first call and two retries are all refused, so the 401 comes back to the caller.
        assertEquals(401, runBlocking { api.getAllAlerts() }.code())
        // The path order is alerts, refresh, alerts, refresh, alerts: after the second refresh
        // there is no third, and the last 401 leads to logout, which clears the stored token.
        assertEquals(listOf("/alerts", "/auth/refresh", "/alerts", "/auth/refresh", "/alerts"), List(5) { server.takeRequest().path })
        assertNull(TokenStorage.getTokenSynced())
        server.shutdown()
    }
}
