/*
 * Contract for location sources: a stream of fixes at an interval, a one-shot current location,
 * distance between two coordinates, and permission and provider checks.
 */
package com.peldetro.walkers.walkservice.data

import android.location.Location
import kotlinx.coroutines.flow.Flow

interface LocationClient {
    fun getLocationUpdates(interval: Long): Flow<Location>
    fun getDistanceBetweenLocationsInMeters(startLatitude : Double, startLongitude : Double, endLatitude : Double, endLongitude : Double): Float
    suspend fun getCurrentLocation(): Location?
    fun checkPermissions(): Boolean
    fun isGpsProviderEnabled(): Boolean
    fun isGpsEnabled(): Boolean
    fun isNetworkProviderEnabled(): Boolean
    /**
     * Open base type; the missing-GPS and missing-permission errors below extend it.
     */
    open class LocationException(message: String): Exception(message)
}
