/*
 * Runs a foreground Android service that tracks a walk and reports it once a minute. Steps,
 * seconds with a step event and the latest location flow in from the steps and location clients,
 * and a timer sends them to the walking repository as a ping. An ACTION_START intent starts
 * tracking only while isFirstRun is set, so repeated starts do not launch collectors twice. Step
 * and location collectors and the timer run in serviceScope, whose children stop() cancels. Auth
 * and walking-status watchers run in serviceScopeObserver, which only onDestroy cancels, and
 * either watcher can call stop(). Errors show as notification 322, and most of them also stop the
 * service.
 */
package com.peldetro.walkers.walkservice

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.peldetro.walkers.R
import com.peldetro.walkers.authentication.AuthRepository
import com.peldetro.walkers.authentication.TokenEvent
import com.peldetro.walkers.debugger.Debugger
import com.peldetro.walkers.debugger.Logger
import com.peldetro.walkers.util.Result
import com.peldetro.walkers.util.Success
import com.peldetro.walkers.walkservice.data.LocationClient
import com.peldetro.walkers.walkservice.data.StepsClient
import com.peldetro.walkers.walkservice.data.WalkerLocationClient
import com.peldetro.walkers.walkservice.data.WalkerStepsClient
import com.peldetro.walkers.walkservice.model.WalkInfo
import com.google.android.gms.location.LocationServices
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WalkerService : Hilt_WalkerService() {

    companion object {
        const val TAG = "WalkerService"
        const val ACTION_START = "ACTION_START"
        const val ACTION_STOP = "ACTION_STOP"
    }

    /**
     * A partial wake lock, created and acquired in onCreate, keeps the CPU running while the
     * screen is off so the minute timer keeps firing.
     */
    private lateinit var wakeLock: PowerManager.WakeLock

    lateinit var locationClient: LocationClient
    private lateinit var stepsClient: StepsClient

    /**
     * Service Scopes
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A separate scope lets stop() cancel the tracking coroutines without ending the watchers that
     * can themselves call stop().
     */
    private val serviceScopeObserver = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private lateinit var notificationBuilder: NotificationCompat.Builder
    /**
     * stop() and onDestroy set this back to true, which allows a later ACTION_START to begin
     * tracking again.
     */
    private var isFirstRun = true

    private var initialTime: Long = 0
    private var previousLocation: Location? = null
    private var previousTime: Long = 0
    /**
     * The step count at the last accepted ping or reset, subtracted from currentSteps to get the
     * steps for one interval; zero means no baseline has been taken yet.
     */
    private var previousSteps = 0
    // Step events add to it on one thread while the minute timer reads and clears it on another.
    private val seconds: MutableSet<String> = Collections.synchronizedSet(hashSetOf())

    private var currentLocation: Location? = null
    private var currentTime: Long = 0
    private var currentSteps: Int = 0

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var walkingRepository: WalkingRepository

    private fun startTracking() {
        observeStepsUpdates()
        // A failed fetch (no permission, provider failure) is recorded here rather than crashing;
        // the location updates and checks below then report it and stop the service.
        val job = serviceScope.launch(CoroutineExceptionHandler { _, throwable -> Debugger.record(throwable) }) {
            previousLocation = locationClient.getCurrentLocation()
            previousTime = System.currentTimeMillis()

            Logger.log(TAG, "initial location is $previousLocation")
            Logger.log(TAG, "initial time is $previousTime")
        }
        // The initial location fetch runs before location updates and the timer, so that a
        // successful fetch sets previousLocation first.
        job.invokeOnCompletion {
            observeLocationUpdates()
            pingWalkTimer()
        }
    }

    private fun observeStepsUpdates() {
        stepsClient.onStepEvent()
            .catch { error ->
                Debugger.record(error)
                createErrorNotification(error.message)
                stop()
            }
            .distinctUntilChanged()
            .onEach { event ->
                Logger.log(TAG, "secondOfTakenStep $event")
                // The set size counts distinct step events since the last clear, so a repeated
                // event string is counted once; events 12, 13, 13 give a size of 2.
                seconds.add(event)
            }.launchIn(serviceScope)

        stepsClient.getStepsUpdates()
            .catch { error ->
                Debugger.record(error)
                createErrorNotification(error.message)
                stop()
            }
            .distinctUntilChanged()
            .onEach { steps ->

                Logger.log(TAG, "steps $steps")
                // The first nonzero reading becomes the baseline, so cumulative totals turn into
                // deltas: with a baseline of 5000, a reading of 5040 gives 40 steps at the next
                // tick.
                if (previousSteps == 0) {
                    previousSteps = steps.toInt()
                    currentSteps = steps.toInt()
                } else {
                    currentSteps = steps.toInt()
                }
            }
            .launchIn(serviceScope)
    }

    private fun observeLocationUpdates() {
        // Only the newest fix is kept, requested at a 15000 ms interval; the minute timer reads
        // whatever location is current when it ticks.
        locationClient
            .getLocationUpdates(15000)
            .catch { e ->
                //create notification, log
                Debugger.record(e)
                createErrorNotification(e.message)
                stop()
            }
            .onEach { location ->
                currentLocation = location

                Logger.log(TAG, "${location.latitude} ${location.longitude}")
            }
            .launchIn(serviceScope)
    }

    private fun pingWalkTimer() = serviceScope.launch(
        CoroutineExceptionHandler { _, throwable ->
            Debugger.record(throwable)
            createErrorNotification(throwable.message)
            stop()
        }
    ) {
        // The first ping waits a full minute, so that an interval's worth of steps can build up.
        delay(60000)

        while (true) {
            // A throw from any of these checks reaches the exception handler above, which records
            // it, shows the error and stops the service.
            locationClient.checkPermissions()
            checkGPS()
            stepsClient.checkPermissionStatus()
            val timestamp = System.currentTimeMillis()
            // currentSteps is read once so the delta sent and the new baseline stored agree, even
            // if a step update lands during this pass.
            var currStep = currentSteps
            val secondOfTakenStep = seconds.size
            val steps = currStep - previousSteps
            val location = currentLocation
            val meters = stepsClient.convertStepsToMeters(steps).toInt()

            // Example: baseline 5000, current 5080, 30 seconds with steps and a known location
            // give steps 80. If convertStepsToMeters returns more than 0, a ping goes out.
            // Otherwise the baseline moves up and the idle steps and seconds are dropped.
            if (steps > 0 && secondOfTakenStep > 0 && location != null && meters > 0) {
                val ping = sendPing(
                    location.latitude,
                    location.longitude,
                    meters,
                    secondOfTakenStep,
                    steps
                )
                previousTime = timestamp
                checkPingResult(ping, currStep)
            } else {
                previousSteps = currStep
                previousTime = timestamp
                seconds.clear()
                Logger.log(TAG, " ping aborted")
            }
            delay(60000)
        }
    }

    /**
     * Decides what a ping result does to the baseline and the seconds set, and so what the next
     * ping will carry.
     */
    private fun checkPingResult(
        ping: Result<WalkInfo>, currStep: Int
    ) {
        when (ping) {
            is com.peldetro.walkers.util.Error -> {
                // For code 668 the baseline moves up but the seconds set is kept. On any other
                // error both are left as they are, so the next ping also carries this interval's
                // steps and seconds.
                if (ping.code == 668) {
                    previousSteps = currStep
                    Logger.log(TAG, "Error: ${ping.code} - User has not walked yet")
                }
            }

            is Success -> {
                seconds.clear()
                previousSteps = currStep
                val updatedNotification =
                    notificationBuilder.setContentText("Steps: ${ping.data?.steps}")


                // Id 1 is the foreground notification's id, so this replaces its text instead of
                // adding a second notification.
                notificationManager.notify(1, updatedNotification.build())
            }

            else -> {
                seconds.clear()
                previousSteps = currStep
            }
        }
    }

    private suspend fun sendPing(
        lat: Double, lng: Double, meters: Int, seconds: Int, steps: Int
    ): Result<WalkInfo> {
        return walkingRepository.sendWalkPing(lat, lng, meters, seconds, steps)
    }


    /**
     * GPS being off only shows or clears notification 322; it does not stop tracking.
     */
    private fun checkGPS() {

        if (!locationClient.isGpsEnabled()) {
            createErrorNotification("Error - GPS is not enabled")
        } else {
            clearErrorNotification()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Both clients are built here rather than injected, so they exist before any start command
        // needs them.
        stepsClient = WalkerStepsClient(this)

        locationClient = WalkerLocationClient(
            applicationContext, LocationServices.getFusedLocationProviderClient(this)
        )
        Logger.log(TAG, "onCreate")
        // The wake lock is taken at creation, before any ACTION_START arrives.
        acquireWakeLock()
        createDefaultNotificationBuilder()
        observeTodayWalkingStatus()
        observeAuthStatus()
    }

    private fun observeTodayWalkingStatus() {
        serviceScopeObserver.launch {
            walkingRepository.hasUserStartedWalking.collectLatest { hasWalked ->
                if (hasWalked == false) {
                    stop()
                }
            }
        }
    }

    private fun observeAuthStatus() {
        serviceScopeObserver.launch {
            authRepository.tokenEvent.collect {
                if (it is TokenEvent.Deleted) {
                    stop()
                }
            }
        }
    }

    private fun createDefaultNotificationBuilder() {
        // The builder is kept and reused, so text updates keep the title, icon and ongoing flag;
        // it posts on the "Location" channel.
        notificationBuilder = NotificationCompat.Builder(this, "Location")
            .setContentTitle("Walkers")
            .setContentText("Starting walk...")
            .setShowWhen(false)
            .setSmallIcon(R.drawable.ic_notification_walkers4)
            .setColor(
                ContextCompat.getColor(this, R.color.main_background_color)
            ).setOngoing(true)
    }

    /**
     * Every error uses id 322, so a new error replaces the old one. A null or empty message
     * becomes "Unknown error".
     */
    internal fun createErrorNotification(string: String?) {
        val message = if (string.isNullOrEmpty()) "Unknown error" else string
        val notification = NotificationCompat.Builder(this, "Location")
            .setContentTitle("Error!")
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setShowWhen(true)
            .setSmallIcon(R.drawable.ic_notification_walkers4)
            .setColor(
                ContextCompat.getColor(this, R.color.main_background_color)
            )
        notificationManager.notify(322, notification.build())
    }

    private fun clearErrorNotification() {
        notificationManager.cancel(322)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (intent != null) {
            Logger.log(TAG, "action: ${intent.action}")
        }
        // A null intent or an unknown action does nothing here and falls through to the superclass
        // result.
        when (intent?.action) {
            ACTION_START -> {
                if (isFirstRun) {
                    // A start after stop() on this same instance takes the wake lock again.
                    if (!wakeLock.isHeld) wakeLock.acquire()
                    initialTime = System.currentTimeMillis()
                    isFirstRun = false
                    startForeground()
                    startTracking()
                }
            }

            ACTION_STOP -> {
                // startForeground runs before stop(), so the service enters the foreground state
                // even when stop is the first command it receives.
                startForeground()
                stop()
            }
        }
        return super.onStartCommand(intent, flags, startId)

    }

    private fun startForeground() {
        startForeground(1, notificationBuilder.build())
    }

    private fun acquireWakeLock() {
        val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK, "Walkers::wakelock"
        )
        wakeLock.acquire()
    }

    private fun releaseWakeLock() {
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    private fun scheduleWakeUpAlarm() {
        val alarmHandler = Handler()
        val timeInMillis = 10000

        alarmHandler.postDelayed(
            {
            }, timeInMillis.toLong()
        )
    }


    /**
     * stop() ends tracking and asks the system to stop the service, but the observer scope keeps
     * running until onDestroy.
     */
    internal fun stop() {
        Logger.log(TAG, "stop")
        isFirstRun = true
        // Ends the collectors and the timer, so a later start does not run them twice.
        serviceScope.coroutineContext.cancelChildren()
        releaseWakeLock()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * The manager is fetched lazily on first use, once a context is available.
     */
    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }


    override fun onDestroy() {
        isFirstRun = true
        // Full cancellation of both scopes, not just their children, since this instance will not
        // start again.
        serviceScopeObserver.cancel()
        Logger.log(TAG, "onDestroy")
        super.onDestroy()
        releaseWakeLock()
        serviceScope.cancel()
    }


}
