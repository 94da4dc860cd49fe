// Stand-in for the fused location provider (play-services-location, needs Google Play services): fixes come from Android's LocationManager GPS provider.
package com.google.android.gms.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.core.os.CancellationSignal
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

object Priority {
    const val PRIORITY_HIGH_ACCURACY = 100
}

object Granularity {
    const val GRANULARITY_PERMISSION_LEVEL = 0
}

class LocationRequest private constructor(val intervalMillis: Long, val priority: Int) {
    class Builder(private val intervalMillis: Long) {
        /**
         * Defaults to high accuracy here; the library's builder defaults to balanced power
         * accuracy.
         */
        private var priority = Priority.PRIORITY_HIGH_ACCURACY
        fun setPriority(priority: Int) = apply { this.priority = priority }
        fun build() = LocationRequest(intervalMillis, priority)
    }
}

class CurrentLocationRequest private constructor(val granularity: Int) {
    class Builder {
        private var granularity = Granularity.GRANULARITY_PERMISSION_LEVEL
        fun setGranularity(granularity: Int) = apply { this.granularity = granularity }
        fun build() = CurrentLocationRequest(granularity)
    }
}

class LocationResult(val locations: List<Location>)

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) {}
}

object LocationServices {
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context.applicationContext)
}

@SuppressLint("MissingPermission")
class FusedLocationProviderClient internal constructor(private val context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void> {
        val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
        listeners.put(callback, listener)?.let(manager::removeUpdates)
        // Uses GPS only and ignores the priority; the fused client mixes providers according to
        // the request's priority.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.intervalMillis, 0f, listener, looper)
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let(manager::removeUpdates)
        return Tasks.forResult(null)
    }

    /** Completes with the next GPS fix (null if the provider is off); fails without a location permission. */
    fun getCurrentLocation(request: CurrentLocationRequest, cancellationToken: CancellationToken?): Task<Location> {
        if (listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .none { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            return Tasks.forException(SecurityException("Client must have a location permission"))
        }
        val source = TaskCompletionSource<Location>()
        // The cancellation token and request are ignored, unlike the fused client, which stops the
        // request when the token is cancelled.
        LocationManagerCompat.getCurrentLocation(manager, LocationManager.GPS_PROVIDER, null as CancellationSignal?, ContextCompat.getMainExecutor(context)) {
            source.trySetResult(it)
        }
        return source.task
    }
}
