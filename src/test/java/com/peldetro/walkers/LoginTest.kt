/*
 * Robolectric tests of login. They cover stored logins choosing the start screen, walker
 * email-and-password login, free-user code sign-up and code login, and the refusals each shows as
 * a banner. Most tests drive LoginIntroFragment against BackendStandIn. Two point AppApi at a
 * MockWebServer through its URL property to script replies, and two call AuthRepository or
 * UserLoginUseCase directly.
 */
package com.peldetro.walkers

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.peldetro.walkers.app.AppApi
import com.peldetro.walkers.app.api.MainApi
import com.peldetro.walkers.app.domain.UserLoginUseCase
import com.peldetro.walkers.authentication.AuthRepository
import com.peldetro.walkers.authentication.Token
import com.peldetro.walkers.authentication.TokenStorage
import com.peldetro.walkers.choosewalker.ChooseWalkerFragment
import com.peldetro.walkers.device.DeviceRepository
import com.peldetro.walkers.device.DeviceStorage
import com.peldetro.walkers.login.EnterOtpFragment
import com.peldetro.walkers.login.LoginEmailFragment
import com.peldetro.walkers.login.LoginIntroFragment
import com.peldetro.walkers.main.MainFragment
import com.peldetro.walkers.profile.ProfileSetUpFragment
import com.peldetro.walkers.util.SharedPrefManager
import com.peldetro.walkers.walkpass.ChooseWalkPassFragment
import com.peldetro.walkers.walkservice.WalkerStorage
import com.peldetro.walkers.walkservice.WalkingRepository
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit

class LoginTest : AppRun() {


    @Test
    fun `a stored walker login starts on the main screen`() {
        // Stored tokens skip the intro: a walker account starts on MainFragment, and a free one on
        // ChooseWalkPassFragment.
        storeLogin("walker@walkers.test")
        launch()
        waitForScreen<MainFragment>()
    }

    @Test
    fun `a stored free-user login starts on the choose walk pass screen`() {
        storeLogin("free@walkers.test")
        launch()
        waitForScreen<ChooseWalkPassFragment>()
    }

    @Test
    fun `walker login stores the tokens and goes to choose walker, a refusal shows the server's message`() {
        intro()
        type(R.id.login_email_email_et, "walker@walkers.test")
        type(R.id.login_email_password_et, "wrong")
        click(R.id.login_intro_email_btn)
        waitForBanner("Password does not match")
        // Pressing again without changes shows the refusal a second time, so the button stays
        // usable after a refusal.
        click(R.id.login_intro_email_btn)
        waitForBanner("Password does not match")
        type(R.id.login_email_password_et, "walker123")
        click(R.id.login_intro_email_btn)
        waitForScreen<ChooseWalkerFragment>()
        // A successful login leaves the same access token in TokenStorage and SharedPrefManager.
        assertEquals(TokenStorage.getTokenSynced()!!.accessToken, SharedPrefManager.getToken(activity))
    }

    @Test
    fun `free-user email sign-up sends a code, sends again, refuses short and wrong codes, then sets up the profile`() {
        val email = "new@walkers.test"
        intro()
        click(R.id.tvFreeUser)
        type(R.id.login_email_email_et, email)
        type(R.id.enterReferralEdt, "ALEX01")
        click(R.id.login_intro_email_btn)
        waitForScreen<EnterOtpFragment>()
        val first = backend.lastCode(email)!!
        click(R.id.send_again_text)
        // Send again issues a different code.
        waitUntil { backend.lastCode(email) != first }
        // drop(1) removes the first digit, so the 8-digit code becomes 7 digits and is refused.
        type(R.id.edtEnterCode, first.drop(1))
        click(R.id.btnContinue)
        waitForBanner("Please enter exactly 8 digits Code.")
        // Send again replaced the first code, so the backend rejects it.
        type(R.id.edtEnterCode, first)
        click(R.id.btnContinue)
        waitForBanner("Invalid code")
        click(R.id.btnContinue)
        waitForBanner("Invalid code")
        // Only the latest code completes sign-up, and a new account goes on to profile set-up.
        type(R.id.edtEnterCode, backend.lastCode(email)!!)
        click(R.id.btnContinue)
        waitForScreen<ProfileSetUpFragment>()
        assertEquals(TokenStorage.getTokenSynced()!!.accessToken, SharedPrefManager.getToken(activity))
    }

    @Test
    fun `the 8-digit code typed on the intro screen logs a free user in`() {
        runBlocking { AppApi.createAuthApi().loginWithEmail(mapOf("email" to "free@walkers.test")) }
        intro()
        click(R.id.tvFreeUser)
        type(R.id.login_email_email_et, "00000000")
        // A wrong code is refused on each press, not only the first.
        repeat(2) {
            click(R.id.login_intro_email_btn)
            waitForBanner("Invalid code")
        }
        type(R.id.login_email_email_et, backend.lastCode("free@walkers.test")!!)
        click(R.id.login_intro_email_btn)
        waitForScreen<ChooseWalkPassFragment>()
        // The token may be stored after the screen appears, so it is awaited.
        waitUntil { TokenStorage.getTokenSynced() != null }
    }

    @Test
    fun `a verified code whose token exchange is refused shows the server's message and lets the user try again`() {
        val server = MockWebServer()
        // Set before launch, so the app's calls go to this server.
        System.setProperty(AppApi.URL_PROPERTY, server.url("/").toString())
        // Replies are served in order: the code check succeeds, then the token exchange gets a 400
        // with a JSON message.
        server.enqueue(MockResponse().setBody("""{"status":"SUCCESS","statusMsg":"Code verified","statusCode":"200",
            "data":{"tokenId":"T","isProfile":true,"requestId":"R"}}"""))
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"code":400,"message":"Invalid or expired code"}"""))
        intro()
        click(R.id.tvFreeUser)
        type(R.id.login_email_email_et, "12345678")
        click(R.id.login_intro_email_btn)
        waitForBanner("Invalid or expired code")
        // After the refusal, the button is enabled again and the loading indicator is hidden, so
        // the user can retry.
        assertTrue(activity.findViewById<View>(R.id.login_intro_email_btn).isEnabled)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingIndicator).visibility)
        server.shutdown()
    }

    @Test
    fun `the email login screen marks an invalid email, shows the server's refusals and logs a walker in`() {
        intro()
        // Puts LoginEmailFragment in the main container directly, replacing the intro.
        activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, LoginEmailFragment.newInstance()).commit()
        waitForScreen<LoginEmailFragment>()
        type(R.id.login_email_email_et, "walker@")
        click(R.id.login_email_btn)
        // A malformed address is marked on the TextInputLayout, not shown as a banner.
        waitUntil { activity.findViewById<TextInputLayout>(R.id.login_email_email_tl).error == "Please enter a valid email" }
        type(R.id.login_email_email_et, "nobody@walkers.test")
        click(R.id.login_email_btn)
        waitForBanner("This email does not exist")
        type(R.id.login_email_email_et, "nowalker@walkers.test")
        click(R.id.login_email_btn)
        // An account without a walk pass is refused with its own message.
        waitForBanner("A Walk Pass is required to log in")
        type(R.id.login_email_email_et, "walker@walkers.test")
        click(R.id.login_email_btn)
        waitForScreen<ChooseWalkerFragment>()
    }

    @Test
    fun `a login URL with a missing or invalid a, r or e stores no token`() = runBlocking {
        val auth = AuthRepository(AppApi.createAuthApi(), TokenStorage)
        val url = "${backend.baseUrl}login"
        // The cases are no URL, a non-HTTP URL, a missing a, an empty a, a missing r, a missing e,
        // and an e that is not a number. Each URL doubles as its assertion message.
        listOf(null, "mailto:walker@walkers.test", "$url?r=R&e=1", "$url?a=&r=R&e=1", "$url?a=A&e=1", "$url?a=A&r=R", "$url?a=A&r=R&e=soon")
            .forEach { assertNull(it, auth.authenticateViaUrl(it)) }
        // None of the refused URLs stored a token.
        assertNull(TokenStorage.getTokenSynced())
        // A complete URL yields the Token built from a=A, e=1 and r=R.
        assertEquals(Token("A", 1, "R"), auth.authenticateViaUrl("$url?a=A&r=R&e=1"))
    }

    @Test
    fun `email login refusals map by server code, unknown codes to a token error`() {
        val server = MockWebServer()
        System.setProperty(AppApi.URL_PROPERTY, server.url("/").toString())
        val main = Retrofit.Builder().baseUrl(server.url("/")).build().create(MainApi::class.java)
        val login = UserLoginUseCase(WalkingRepository(main, WalkerStorage), DeviceRepository(DeviceStorage(), main),
            AuthRepository(AppApi.createAuthApi(), TokenStorage))
        // Each enqueued status answers one login call, and the result is recorded by its class
        // name.
        val reports = listOf(669, 670, 711, 500).map {
            server.enqueue(MockResponse().setResponseCode(it))
            runBlocking { login.launchUserEntryViaEmailPass("walker@walkers.test") }.javaClass.simpleName
        }
        // 669, 670 and 711 map to their named results; 500, which has no mapping, falls back to
        // TokenError.
        assertEquals(listOf("EmailDoesNotExist", "PasswordMismatch", "RequiredWalkpass", "TokenError"), reports)
        server.shutdown()
    }

    private fun intro() {
        launch()
        waitForScreen<LoginIntroFragment>()
    }

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Counts views with the banner id anywhere in the hierarchy, recursing through ViewGroup
     * children.
     */
    private fun banners(view: View): Int = (if (view.id == R.id.banner_alert_txt) 1 else 0) +
        ((view as? ViewGroup)?.children?.sumOf { banners(it) } ?: 0)

    /** Waits for the banner with [text], shown once, then until it has gone, so the next banner is the next message. */
    private fun waitForBanner(text: String) {
        waitUntil { activity.findViewById<TextView>(R.id.banner_alert_txt)?.text?.toString() == text }
        // Exactly one banner in the window, so a repeated refusal adds no second banner while the
        // first is shown.
        assertEquals(1, banners(activity.window.decorView))
        // Waiting for removal makes the next waitForBanner see a newly shown banner, even when it
        // has the same text.
        waitUntil { activity.findViewById<View>(R.id.banner_alert_txt) == null }
    }
}
