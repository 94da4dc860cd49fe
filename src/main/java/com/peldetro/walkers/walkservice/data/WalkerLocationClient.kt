/*
 * Wraps a FusedLocationProviderClient and the system LocationManager behind LocationClient. It
 * offers a flow of periodic high-accuracy fixes, a suspending one-shot current fix,
 * provider-enabled checks and the distance between two coordinate pairs. The permission check
 * throws instead of returning false, and the LocationManager is only fetched on the first provider
 * check.
 */
package com.peldetro.walkers.walkservice.data

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.util.Log
import com.peldetro.walkers.debugger.Logger
import com.peldetro.walkers.util.areLocationPermissionsGranted
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class WalkerLocationClient(
  private val context: Context,
  internal val client: FusedLocationProviderClient
) : LocationClient {
  val locationManager by lazy { context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }

  @SuppressLint("MissingPermission")
  override fun getLocationUpdates(interval: Long): Flow<Location> = callbackFlow {
    val request = LocationRequest.Builder(interval)
      .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
      .build()

    // A missing permission throws MissingPermissionException here, so the flow fails before any
    // callback is registered with the client.
    checkPermissions()
    val locationCallback = object : LocationCallback() {
      override fun onLocationResult(result: LocationResult) {
        super.onLocationResult(result)
        // Only the newest fix of each batch is emitted, so a batch of three locations yields one
        // value; launch is needed because send suspends and the callback does not.
        result.locations.lastOrNull()?.let { location ->
          launch { send(location) }
        }
      }
    }

    // Updates are delivered on the main looper, so the callback body runs on the main thread.
    client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())

    // Runs when the collector cancels or the flow closes; without removing the callback the client
    // would keep delivering updates after collection ends.
    awaitClose {
      Log.v("WalkerService", "remove")
      client.removeLocationUpdates(locationCallback)
    }
  }

  @SuppressLint("MissingPermission")
  override suspend fun getCurrentLocation(): Location? = suspendCoroutine { continuation ->
    client.getCurrentLocation(
      CurrentLocationRequest.Builder()
        .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
        .build(),
      null
    ).addOnSuccessListener {
      continuation.resume(it)
    }.addOnFailureListener {
      continuation.resumeWithException(it)
    }
  }

  override fun checkPermissions(): Boolean {
    if (!areLocationPermissionsGranted(context)) {
      throw MissingPermissionException()
    }
    return true
  }


  override fun isGpsProviderEnabled(): Boolean {
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
  }

  override fun isGpsEnabled(): Boolean {
    // True when either provider is enabled, so network-only positioning still counts.
    return isGpsProviderEnabled() || isNetworkProviderEnabled()
  }

  override fun isNetworkProviderEnabled(): Boolean {
    return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
  }

  override fun getDistanceBetweenLocationsInMeters(
    startLatitude: Double,
    startLongitude: Double,
    endLatitude: Double,
    endLongitude: Double
  ): Float {
    // These Location objects carry only coordinates, which is all distanceTo needs to return the
    // distance in meters.
    val startLocation = Location(null as String?)
    startLocation.latitude = startLatitude
    startLocation.longitude = startLongitude
    val endLocation = Location(null as String?)
    endLocation.latitude = endLatitude
    endLocation.longitude = endLongitude
    val distanceInMeters = startLocation.distanceTo(endLocation)
    Logger.log(TAG, "distance between $startLocation and $endLocation is $distanceInMeters")
    return distanceInMeters
  }

  companion object {
    const val TAG = "WalkerLocationClient"
  }
}
