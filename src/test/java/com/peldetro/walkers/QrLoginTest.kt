/*
 * Tests QR login and the scanner's result contract under Robolectric. Instead of camera frames,
 * bitmaps are handed to the scanner activity. scanOnIntro taps the intro's scan button, takes the
 * intent started for a result and runs it through scan. It then gives the scanner's result code
 * and intent back with receiveResult, as the system would on return. scan grants the camera before
 * setup when there are frames; otherwise it answers the permission request with a refusal. qr and
 * frame turn text into a BitMatrix and then into an ARGB bitmap.
 */
package com.peldetro.walkers

import android.Manifest.permission.CAMERA
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.camera.view.PreviewView
import com.google.zxing.BarcodeFormat.CODE_128
import com.google.zxing.BarcodeFormat.QR_CODE
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter
import com.peldetro.walkers.authentication.TokenStorage
import com.peldetro.walkers.choosewalker.ChooseWalkerFragment
import com.peldetro.walkers.login.LoginIntroFragment
import com.peldetro.walkers.qrscan.model.BarcodeFormat
import com.peldetro.walkers.qrscan.model.QRContent
import com.peldetro.walkers.qrscan.model.QRResult
import com.peldetro.walkers.qrscan.model.ScannerConfig
import com.peldetro.walkers.qrscan.ui.QRScannerActivity
import com.peldetro.walkers.qrscan.ui.ScanCustomCode
import com.peldetro.walkers.util.SharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class QrLoginTest : AppRun() {
    private val application: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun `scanning a login QR stores the token and goes on to choose walker`() {
        // The backend's login link for the account; its query parameter a carries the access token
        // that is checked below.
        val url = backend.loginUrl("walker@walkers.test")
        launch()
        waitForScreen<LoginIntroFragment>()
        scanOnIntro(qr(url))
        waitForScreen<ChooseWalkerFragment>()
        // After login the token is kept both in TokenStorage and in shared preferences.
        assertEquals(Uri.parse(url).getQueryParameter("a"), TokenStorage.getTokenSynced()?.accessToken)
        assertEquals(TokenStorage.getTokenSynced()!!.accessToken, SharedPrefManager.getToken(activity))
    }

    @Test
    fun `a QR of other text and a refused camera show their toasts`() {
        launch()
        waitForScreen<LoginIntroFragment>()
        scanOnIntro(qr("hello"))
        // Text that is not a login link leads to the generic error toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error) }
        scanOnIntro(null)
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.please_enable_camera_permission) }
        // Neither scan stored a token.
        assertEquals(null, TokenStorage.getTokenSynced())
    }

    @Test
    fun `the scanner's result maps to success, canceled, missing permission or error, only configured formats count`() {
        val contract = ScanCustomCode()
        // Only QR codes are configured, so the scanner must skip a Code 128 frame.
        val intent = contract.createIntent(application, ScannerConfig.build { setBarcodeFormats(listOf(BarcodeFormat.FORMAT_QR_CODE)) })
        fun result(frames: List<Bitmap>?, act: (QRScannerActivity) -> Unit = {}) =
            scan(intent, frames).also(act).let { contract.parseResult(shadowOf(it).resultCode, shadowOf(it).resultIntent) }
        // The first frame is a Code 128 barcode of "one" and the second a QR of "two", so the only
        // result is "two".
        assertEquals(QRResult.QRSuccess(QRContent("two")), result(listOf(frame(Code128Writer().encode("one", CODE_128, 240, 80)), qr("two"))))
        // With no frames the scanner stays open until its close button is tapped.
        assertEquals(QRResult.QRUserCanceled, result(emptyList()) { it.findViewById<View>(R.id.close_image_view).performClick() })
        assertEquals(QRResult.QRMissingPermission, result(null))
        val error = IllegalStateException()
        // Parsed directly, without running the activity: RESULT_ERROR with the exception in
        // EXTRA_ERROR maps to QRError that holds the same exception.
        assertEquals(QRResult.QRError(error), contract.parseResult(QRScannerActivity.RESULT_ERROR, Intent().putExtra(QRScannerActivity.EXTRA_ERROR, error)))
    }

    /** Taps scan on the login intro, runs the scanner it starts and hands its result back to the app. */
    private fun scanOnIntro(frame: Bitmap?) {
        activity.findViewById<View>(R.id.login_intro_qr_btn).performClick()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        val scanner = scan(intent, frame?.let(::listOf))
        shadowOf(activity).receiveResult(intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    }

    /** Runs the scanner on [frames] with the camera allowed, or refuses the camera when null. */
    private fun scan(intent: Intent, frames: List<Bitmap>?): QRScannerActivity {
        // Set before setup, because the activity checks the camera permission while it starts.
        if (frames != null) shadowOf(application).grantPermissions(CAMERA) else shadowOf(application).denyPermissions(CAMERA)
        val scanner = Robolectric.buildActivity(QRScannerActivity::class.java, intent).setup().get()
        // forEach returns Unit, never null, so the part after ?: runs only when frames is null. It
        // answers the scanner's own permission request as denied.
        frames?.forEach { scanner.findViewById<PreviewView>(R.id.preview_view).deliverFrame(it) }
            ?: shadowOf(scanner).lastRequestedPermission.let {
                scanner.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(PERMISSION_DENIED))
            }
        return scanner
    }

    private fun qr(text: String) = frame(QRCodeWriter().encode(text, QR_CODE, 240, 240))

    /**
     * Pixel i maps to column i % width and row i / width, and set matrix bits become black.
     */
    private fun frame(m: BitMatrix) = Bitmap.createBitmap(
        IntArray(m.width * m.height) { if (m[it % m.width, it / m.width]) Color.BLACK else Color.WHITE }, m.width, m.height, Bitmap.Config.ARGB_8888
    )
}
