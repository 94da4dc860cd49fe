/*
 * Turns the device's step sensors into Kotlin flows. getStepsUpdates first checks
 * activity-recognition permission, then listens to the step counter and emits the first value of
 * each reading as a Float. onStepEvent listens to the step detector and emits the local time of
 * each detected step. Each collection registers its own listener at the fastest rate and removes
 * it in awaitClose. A missing sensor or permission is thrown inside the flow, so the exception
 * reaches the collector.
 */
package com.peldetro.walkers.walkservice.data

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.peldetro.walkers.debugger.Logger
import com.peldetro.walkers.util.isActivityRecognitionGranted
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class WalkerStepsClient(
    private val context: Context
): StepsClient {

    /**
     * Fetched once at construction and shared by both flows; each flow adds and removes only its
     * own listener.
     */
    val sensorManager =context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    override  fun getStepsUpdates(): Flow<Float> = callbackFlow {

        checkPermissionStatus()

        val stepCountsSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: throw StepCounterSensorNotFoundException()

        val callback = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                Logger.log(TAG,"onSensorChanged"+event?.accuracy.toString())
                // The step counter reports a running total rather than steps since the last event,
                // so collectors must subtract successive values themselves.
                event?.values?.firstOrNull()?.let { steps ->
                    Logger.log(TAG,"Step Count ${steps} + in seconds: ${TimeUnit.NANOSECONDS.toSeconds(event.timestamp)}}")
                    // onSensorChanged cannot suspend, so send runs in a coroutine launched in the
                    // flow's scope and is cancelled along with the flow.
                    launch {
                        send(steps)
                    }
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                // Nothing to Do
            }
        }

        sensorManager.registerListener(callback, stepCountsSensor, SensorManager.SENSOR_DELAY_FASTEST)

        // Suspends until the collector cancels; removing the listener here stops sensor delivery
        // once collection ends.
        awaitClose {
            Logger.log(TAG, "Closing WalkerStepsClient")
            sensorManager.unregisterListener(callback)
        }
    }


    override fun onStepEvent(): Flow<String> = callbackFlow {


        // Unlike getStepsUpdates, this flow registers without calling checkPermissionStatus first.
        val stepDetectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) ?: throw StepDetectorSensorNotFoundException()

        val callback = object : SensorEventListener{
            override fun onSensorChanged(event: SensorEvent?) {
                event?.values?.firstOrNull()?.let { detector ->
                    Logger.log(TAG, "Step Detected")
                    launch {
                           val time = Instant.now().atZone(ZoneId.systemDefault())
                        // At 14:30:45 this sends "143045", and at 09:05:07 "090507".
                        send("%02d%02d%02d".format(time.hour, time.minute, time.second))
                    }

                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                // Nothing to Do
            }

        }

        sensorManager.registerListener(callback, stepDetectorSensor, SensorManager.SENSOR_DELAY_FASTEST)

        awaitClose {
            Logger.log(TAG, "Closing WalkerStepsClient")
            sensorManager.unregisterListener(callback)
        }
    }

    /**
     * Throws instead of returning a value, so a normal return means the permission is granted.
     */
    override fun checkPermissionStatus() {
        if (!isActivityRecognitionGranted(context)) {
            throw ActivityPermissionNotGrantedException()
        }
    }


    companion object {
        const val TAG = "WalkerStepsClient"
    }
}
