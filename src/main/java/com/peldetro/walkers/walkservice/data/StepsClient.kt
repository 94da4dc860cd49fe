/*
 * Contract for step sources: a running step total, per-step events, a permission check, and a
 * default steps-to-metres conversion.
 */
package com.peldetro.walkers.walkservice.data

import kotlinx.coroutines.flow.Flow

interface StepsClient {
    fun getStepsUpdates(): Flow<Float>
    fun convertStepsToMeters(steps : Int): Double {
        if (steps == 0 ) {
            return 0.0
        }
        else {
            // Uses a fixed 0.71 m per step, so 1000 steps gives 710.0.
            return steps * 0.71
        }
    }

    fun onStepEvent(): Flow<String>

    fun checkPermissionStatus()
    open class StepsClientException(message: String): Exception(message)
}
