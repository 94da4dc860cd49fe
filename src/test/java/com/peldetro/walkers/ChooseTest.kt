/*
 * Robolectric tests of the screens that follow login. Walkers who log in with email and password
 * reach ChooseWalkerFragment. Free users who log in with a code reach ChooseWalkPassFragment and
 * ProfileSetUpFragment. Each test logs in through the intro screen against BackendStandIn, drives
 * views by id, and checks both what the screen shows and what the backend account holds. Picture
 * uploads go through pickPicture, which registers MediaStoreStandIn or FullMediaStore as the media
 * store provider and answers the gallery or camera request.
 */
package com.peldetro.walkers

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.peldetro.walkers.app.AppApi
import com.peldetro.walkers.app.WebViewActivity
import com.peldetro.walkers.app.WebViewScreen
import com.peldetro.walkers.choosewalker.ChooseWalkerFragment
import com.peldetro.walkers.choosewalker.ChooseWalkerViewModel
import com.peldetro.walkers.login.LoginIntroFragment
import com.peldetro.walkers.main.MainFragment
import com.peldetro.walkers.profile.ProfileSetUpFragment
import com.peldetro.walkers.util.DistanceUnit
import com.peldetro.walkers.walkpass.ChooseWalkPassFragment
import com.peldetro.walkers.walkservice.WalkerStorage
import com.yarolegovich.discretescrollview.DiscreteScrollView
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ChooseTest : AppRun() {

    @Test
    fun `a walker picks a character and a unit, then select starts walking`() {
        val screen = walkerLogin()
        // Figures load asynchronously, so the test waits on one value before asserting the rest.
        waitUntil { text(screen, R.id.infographicSecondValue) == "30500" }
        assertEquals("Alex", text(screen, R.id.choose_walker_username_tv))
        assertEquals("35.5", text(screen, R.id.infographicThirdValue))
        assertEquals("22.8km", text(screen, R.id.infographicFirstValue))
        click(screen, R.id.choose_walker_miles_rb)
        // 14.17mi agrees with 22.8 km at 1.609344 km per mile, rounded to two places.
        waitUntil { text(screen, R.id.infographicFirstValue) == "14.17mi" }
        val picker = screen.requireView().findViewById<DiscreteScrollView>(R.id.choose_walker_char_picker_rv)
        // Position 2 is the character later expected in WalkerStorage, so the choice made by
        // scrolling is what gets saved.
        picker.smoothScrollToPosition(2)
        waitUntil { picker.currentItem == 2 }
        // loading that ends at once leaves no loading dialog behind
        (ViewModelProvider(screen)[ChooseWalkerViewModel::class.java].isLoading as MutableLiveData).run { value = true; value = false }
        // Lets the LiveData dispatch and any dialog transaction run before the child fragments are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(screen.childFragmentManager.fragments.none { it is LoadingDialog })
        click(screen, R.id.choose_walker_select_btn)
        waitForScreen<MainFragment>()
        runBlocking {
            // Both choices made on this screen are stored locally by the time MainFragment
            // appears.
            assertEquals("electricity-generator", WalkerStorage.getCharacter()?.name)
            assertEquals(DistanceUnit.MILES, WalkerStorage.getDistanceUnit())
        }
        // Pressing select marks the account as started on the backend.
        assertTrue(backend.account("walker@walkers.test")!!.startedOn != null)
    }

    @Test
    fun `stored miles show again, logout opens its dialog, the icons open the browser`() {
        // Saved before launch, so the screen must read the stored unit; the first test shows
        // kilometres without it.
        runBlocking { WalkerStorage.saveDistanceUnit(DistanceUnit.MILES) }
        val screen = walkerLogin()
        waitUntil { text(screen, R.id.infographicFirstValue) == "14.17mi" }
        assertTrue(screen.requireView().findViewById<RadioButton>(R.id.choose_walker_miles_rb).isChecked)
        click(screen, R.id.btnLogout)
        // The dialog is a child fragment tagged LogoutDialog; being resumed means it is on screen.
        waitUntil { screen.childFragmentManager.findFragmentByTag("LogoutDialog")?.isResumed == true }
        listOf(R.id.redirect_icon, R.id.redirect_icon1, R.id.redirect_icon2).forEach {
            click(screen, it)
            // nextStartedActivity removes the intent it returns, so each icon is checked against
            // its own launch.
            assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        }
    }

    @Test
    fun `a single character does not scroll and is the one saved`() {
        // Changing the seeded account before login leaves one character, so the picker starts and
        // stays at item 0.
        backend.account("walker@walkers.test")!!.walkers = listOf("women_Sprinter")
        val screen = walkerLogin()
        val picker = screen.requireView().findViewById<DiscreteScrollView>(R.id.choose_walker_char_picker_rv)
        waitUntil { picker.currentItem == 0 }
        // With a single item, the layout manager refuses horizontal scrolling.
        assertFalse(picker.layoutManager!!.canScrollHorizontally())
        click(screen, R.id.choose_walker_select_btn)
        waitForScreen<MainFragment>()
        runBlocking { assertEquals("women_Sprinter", WalkerStorage.getCharacter()?.name) }
    }

    @Test
    fun `a free user sees the figures, opens an ad, uploads a picture and starts walking`() {
        freeLogin("free@walkers.test")
        val screen = waitForScreen<ChooseWalkPassFragment>()
        waitUntil { text(screen, R.id.infographicSecondValue) == "6700" }
        assertEquals("Sam", text(screen, R.id.chooseWalkerUsernameTv))
        assertEquals("5.0km", text(screen, R.id.infographicFirstValue))
        val ad = screen.requireView().findViewById<View>(R.id.imgAds)
        // Waiting for the listener keeps the click from landing before one is set.
        waitUntil { ad.hasOnClickListeners() }
        ad.performClick()
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(WebViewScreen::class.java.name, it.component?.className)
            // The ad opens in the app's WebViewScreen rather than an external browser, with a URL
            // built from the backend base URL.
            assertEquals("${backend.baseUrl}ads/1", it.getStringExtra("EXTRA_URL"))
        }
        // Gallery answer (0) on the polygon profile view; the account's image becomes non-empty
        // once the upload reaches the backend.
        pickPicture(screen, R.id.view_profile_polygon, 0)
        waitUntil { backend.account("free@walkers.test")!!.image.isNotEmpty() }
        click(screen, R.id.choose_walker_select_btn)
        waitForScreen<MainFragment>()
    }

    @Test
    fun `a new free user sets up a profile, then the referral code is applied`() {
        // A new account that signs in with a referral code goes to profile set-up before the walk
        // pass screen.
        freeLogin("new@walkers.test", "ALEX01")
        val screen = waitForScreen<ProfileSetUpFragment>()
        // The email field is filled in from the login.
        waitUntil { text(screen, R.id.loginEmailEdt) == "new@walkers.test" }
        pickPicture(screen, R.id.imgUploadImage, 1)
        waitUntil { backend.account("new@walkers.test")!!.image.isNotEmpty() }
        screen.requireView().findViewById<EditText>(R.id.edtUserName).setText("Kai")
        click(screen, R.id.btnContinue)
        waitForScreen<ChooseWalkPassFragment>()
        // The referral reaches the backend after the profile step, together with the typed first
        // name.
        waitUntil { backend.account("new@walkers.test")!!.referrer == "ALEX01" }
        assertEquals("Kai", backend.account("new@walkers.test")!!.firstname)
    }

    @Test
    fun `a refused referral and a refused upload show the server's message`() {
        freeLogin("free@walkers.test", "ALEX01")
        val screen = waitForScreen<ChooseWalkPassFragment>()
        // The seeded account already has a referrer, so the code is refused with the server's
        // message. Waiting for that banner to clear keeps the next check from seeing it.
        waitUntil { banner() == "A referral code was already applied" }
        waitUntil { banner() == null }
        // Expired access tokens make the upload fail with 401, and the banner shows that HTTP
        // error text.
        backend.expireAccessTokens()
        pickPicture(screen, R.id.view_profile_polygon, 0)
        waitUntil { banner()?.startsWith("HTTP 401") == true }
    }

    @Test
    fun `the profile button opens profile set-up, back returns to the login intro`() {
        freeLogin("free@walkers.test")
        val screen = waitForScreen<ChooseWalkPassFragment>()
        waitUntil { text(screen, R.id.chooseWalkerUsernameTv) == "Sam" }
        click(screen, R.id.imgUpload)
        val profile = waitForScreen<ProfileSetUpFragment>()
        // each tap on X opens its sign-in once
        repeat(2) {
            click(profile, R.id.imgTwitter)
            waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(WebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // After idling nothing else is queued, so two taps on the sign-in button started exactly
        // two activities.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Back from profile set-up reaches the login intro.
        activity.onBackPressedDispatcher.onBackPressed()
        waitForScreen<LoginIntroFragment>()
    }

    @Test
    fun `a photo the media store refuses shows an error on the walk pass and the profile set-up`() {
        freeLogin("free@walkers.test")
        val screen = waitForScreen<ChooseWalkPassFragment>()
        waitUntil { text(screen, R.id.chooseWalkerUsernameTv) == "Sam" }
        // FullMediaStore differs only in refusing insert, so with the camera answer (1) the
        // failure comes from storing the photo. Both screens report it the same way.
        pickPicture(screen, R.id.view_profile_polygon, 1, FullMediaStore::class.java)
        waitUntil { banner() == "Failed to get file path" }
        click(screen, R.id.imgUpload)
        val profile = waitForScreen<ProfileSetUpFragment>()
        // Waiting for the first banner to clear keeps the second assertion from matching it.
        waitUntil { banner() == null }
        pickPicture(profile, R.id.imgUploadImage, 1, FullMediaStore::class.java)
        waitUntil { banner() == "Failed to get file path" }
    }

    /** Picks "Choose from Gallery" (0) or "Take a Photo" (1) and answers the picker or the camera. */
    private fun pickPicture(screen: Fragment, id: Int, source: Int, mediaStore: Class<out ContentProvider> = MediaStoreStandIn::class.java) {
        // Granted up front so the camera choice is not stopped by a permission request.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // Registered under MediaStore's authority, so the app's media store calls reach this
        // class.
        Robolectric.setupContentProvider(mediaStore, MediaStore.AUTHORITY)
        // The click opens the source chooser. The latest dialog is that chooser, and its list
        // position picks gallery or camera.
        click(screen, id)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, source, 0)
        // The captured request is answered with its own intent, so the result returns to whatever
        // asked for it.
        val request = shadowOf(activity).nextStartedActivityForResult
        val picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // Gallery returns a file Uri to a real 8×8 JPEG, for which FileUtils.getPath gives the
        // path directly. The camera answer carries the bitmap in the data extra.
        val data = if (source == 0) Intent().setData(Uri.fromFile(File(activity.cacheDir, "walk.jpg").apply {
            outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        })) else Intent().putExtra("data", picture)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    private fun freeLogin(email: String, referral: String = "") {
        // Asks the backend for a code before launch, so backend.lastCode has one to type.
        runBlocking { AppApi.createAuthApi().loginWithEmail(mapOf("email" to email)) }
        launch()
        val intro = waitForScreen<LoginIntroFragment>().requireView()
        intro.findViewById<View>(R.id.tvFreeUser).performClick()
        // On the free-user path, the email field takes the 8-digit code.
        intro.findViewById<EditText>(R.id.login_email_email_et).setText(backend.lastCode(email))
        intro.findViewById<EditText>(R.id.enterReferralEdt).setText(referral)
        intro.findViewById<View>(R.id.login_intro_email_btn).performClick()
    }

    /**
     * Null while no banner is in the window.
     */
    private fun banner() = activity.findViewById<TextView>(R.id.banner_alert_txt)?.text?.toString()

    private fun walkerLogin(): ChooseWalkerFragment {
        launch()
        val intro = waitForScreen<LoginIntroFragment>().requireView()
        intro.findViewById<EditText>(R.id.login_email_email_et).setText("walker@walkers.test")
        intro.findViewById<EditText>(R.id.login_email_password_et).setText("walker123")
        intro.findViewById<View>(R.id.login_intro_email_btn).performClick()
        // The fragment type comes from the return type, since login lands on ChooseWalkerFragment.
        return waitForScreen()
    }

    private fun text(screen: Fragment, id: Int) = screen.requireView().findViewById<TextView>(id).text.toString()

    private fun click(screen: Fragment, id: Int) = screen.requireView().findViewById<View>(id).performClick()
}

/** A device's media store, which Robolectric lacks: keeps each inserted image as a file. */
open class MediaStoreStandIn : ContentProvider() {
    /**
     * Each media Uri maps to a cache file named after its last path segment, which is the id added
     * by insert.
     */
    private fun file(uri: Uri) = File(context!!.cacheDir, "media-${uri.lastPathSegment}.jpg")
    override fun onCreate() = true
    /**
     * nanoTime gives every insert a fresh id, so each picture gets its own file.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = ContentUris.withAppendedId(uri, System.nanoTime())
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
    /**
     * Ignores projection and selection: every query returns one row whose DATA is that cache file,
     * which FileUtils.queryData reads as the path.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(file(uri).path)) }
    /**
     * Report one row changed, so callers see updates and deletes succeed.
     */
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 1
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 1
    override fun getType(uri: Uri) = "image/jpeg"
}

/** A media store that refuses every insert, as a full or locked one does. */
class FullMediaStore : MediaStoreStandIn() {
    /**
     * A null Uri is how the content resolver reports a refused insert.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
}
