package com.peldetro.walkers

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessagingService
import com.peldetro.walkers.app.CloudMessagingService
import com.peldetro.walkers.device.DeviceStorage
import com.peldetro.walkers.main.MainFragment
import com.peldetro.walkers.walkservice.WalkerService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSensor

class WalkAndPushTest : AppRun() {
    private val email = "walker@walkers.test"
    private val context get() = RuntimeEnvironment.getApplication()
    private val sensorManager get() = context.getSystemService(SensorManager::class.java)
    /**
     * Every started service's controller, destroyed after each test; a test that destroys one
     * itself removes it first.
     */
    private val services = mutableListOf<ServiceController<*>>()

    @After
    fun destroyServices() = services.forEach { it.destroy() }

    private fun <T : Service> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildService(type, intent).create().startCommand(0, 1).also { services += it }.get()

    private fun walk() = start(WalkerService::class.java, Intent(context, WalkerService::class.java).setAction(WalkerService.ACTION_START))

    /**
     * Called with no sensors it only grants the permissions and turns the GPS provider on again.
     */
    private fun device(vararg sensorTypes: Int) {
        shadowOf(context).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACTIVITY_RECOGNITION)
        sensorTypes.forEach { shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(it)) }
        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * Matches by prefix over every line logged so far under the service's tag, so a line from
     * earlier in the test also counts.
     */
    private fun logged(prefix: String) = ShadowLog.getLogsForTag(WalkerService.TAG).any { it.msg.startsWith(prefix) }

    private fun sense(type: Int, value: Float, log: String) {
        // The service's two sensor listeners must be registered before an event is sent, or it
        // reaches no one.
        waitUntil { shadowOf(sensorManager).listeners.size == 2 }
        val sensor = sensorManager.getDefaultSensor(type)
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(value)).build(), sensor)
        waitUntil { logged(log) }
    }

    private fun fix(lat: Double, lng: Double) = waitUntil {
        // The location is sent again on every poll until the service logs it, since its listener
        // may register late.
        shadowOf(context.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng })
        logged("$lat $lng")
    }

    /** Runs the main looper's clock (which times the service's minute) on until [done]. */
    private fun minutesPass(done: () -> Boolean) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); done() }

    private fun text(id: Int) = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(id)
        ?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    private fun walks() = backend.account(email)!!.walks.size

    private fun walkSteps() {
        fix(52.52, 13.405)
        // Counter values 1000 then 1080 make 80 steps, and the one detector event one active
        // second.
        sense(Sensor.TYPE_STEP_DETECTOR, 1f, "secondOfTakenStep")
        sense(Sensor.TYPE_STEP_COUNTER, 1000f, "steps 1000.0")
        sense(Sensor.TYPE_STEP_COUNTER, 1080f, "steps 1080.0")
    }

    @Test
    fun `a minute of walking pings steps, metres, active seconds and position, and the notification shows the steps`() {
        storeLogin(email)
        device(Sensor.TYPE_STEP_COUNTER, Sensor.TYPE_STEP_DETECTOR)
        val service = walk()
        // startWalking runs first here; the 668 test leaves it out and its ping is refused.
        runBlocking { service.walkingRepository.startWalking() }
        val before = walks()
        walkSteps()
        minutesPass { walks() > before }
        val ping = backend.account(email)!!.walks.last()
        // The 80 counted steps give 56 metres, 0.7 m each, and the fix sent earlier gives the
        // position.
        assertEquals(listOf(80L, 56L, 1L, 52.52, 13.405), listOf(ping.steps, ping.meters, ping.seconds, ping.latitude, ping.longitude))
        // Notification 1 shows the minute's step count.
        waitUntil { text(1) == "Steps: 80" }
    }

    @Test
    fun `a minute without steps sends no ping`() {
        storeLogin(email)
        device(Sensor.TYPE_STEP_COUNTER, Sensor.TYPE_STEP_DETECTOR)
        runBlocking { walk().walkingRepository.startWalking() }
        val before = walks()
        fix(52.52, 13.405)
        // With no step event sent, the minute ends in the aborted ping line.
        minutesPass { logged(" ping aborted") }
        assertEquals(before, walks())
    }

    @Test
    fun `the service stops on logout and when the server answers 668 (walking not started)`() {
        storeLogin(email)
        device(Sensor.TYPE_STEP_COUNTER, Sensor.TYPE_STEP_DETECTOR)
        val loggedOut = walk()
        // Deleting the token is only seen once the service collects tokenEvent, so the test waits
        // for a subscriber first.
        waitUntil { loggedOut.authRepository.tokenEvent.subscriptionCount.value > 0 }
        loggedOut.authRepository.deleteToken()
        waitUntil { shadowOf(loggedOut).isStoppedBySelf }
        // The logged-out service is destroyed here and removed from the list, so @After does not
        // destroy it again.
        services.removeAt(0).destroy()
        // The login is stored again after the token was deleted.
        storeLogin(email)
        val refused = walk()
        val before = walks()
        walkSteps()
        // Without startWalking, the minute's ping meets the 668 answer and the service stops
        // itself, sending no walk.
        minutesPass { shadowOf(refused).isStoppedBySelf }
        assertEquals(before, walks())
    }

    @Test
    fun `a missing step counter or activity permission shows the error notification and stops the service, missing gps its error`() {
        // Only the step detector is added, and no login is stored.
        device(Sensor.TYPE_STEP_DETECTOR)
        val noCounter = walk()
        waitUntil { shadowOf(noCounter).isStoppedBySelf }
        assertEquals("The device does not have a step counter sensor", text(322))
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
        shadowOf(context).denyPermissions(ACTIVITY_RECOGNITION)
        val noPermission = walk()
        waitUntil { shadowOf(noPermission).isStoppedBySelf }
        assertEquals("The user has not granted the activity recognition permission", text(322))
        // Grants the permissions again, the activity one included, and turns the GPS provider on,
        // then turns location off as a whole.
        device()
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        walk()
        // The GPS error shows once the minute has passed; this service is not checked for
        // stopping.
        minutesPass { text(322) == "Error - GPS is not enabled" }
    }

    @Test
    fun `a missing location permission shows the error notification and stops the service, without a crash`() {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Any uncaught exception, from any thread, is collected instead of ending the run, and the
        // old handler comes back in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            device(Sensor.TYPE_STEP_COUNTER, Sensor.TYPE_STEP_DETECTOR)
            shadowOf(context).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            val noLocation = walk()
            waitUntil { shadowOf(noLocation).isStoppedBySelf }
            assertEquals("Missing Location Permission", text(322))
            assertEquals(listOf<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    private fun push(intent: Intent) = start(CloudMessagingService::class.java, intent)

    @Test
    fun `a push message shows its notification and raises the alerts badge`() {
        storeLogin(email)
        launch()
        waitForScreen<MainFragment>()
        // The title and body go in as gcm.notification extras, the shape of a push with a
        // notification part.
        push(Intent().putExtra("gcm.notification.title", "New task").putExtra("gcm.notification.body", "Share a walk photo"))
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        waitUntil { navigation.getBadge(R.id.menu_item_alerts)?.run { isVisible && number == 1 } == true }
        assertEquals("Share a walk photo", text(7000))
    }

    @Test
    fun `a message without a notification only raises the unread count`() {
        storeLogin(email)
        val service = push(Intent().putExtra("type", "alert"))
        waitUntil { service.walkingRepository.notifications.value == 1 }
        assertNull(text(7000))
    }

    @Test
    fun `a new token is stored and sent with the device info`() {
        storeLogin(email)
        // Delivered as Firebase's new-token intent with the token in its token extra.
        push(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "push-token-1"))
        waitUntil { backend.account(email)!!.device?.get("registrationId") == "push-token-1" }
        assertEquals("android", backend.account(email)!!.device!!["os"])
        assertEquals("push-token-1", DeviceStorage().getCloudMsgToken())
    }
}
