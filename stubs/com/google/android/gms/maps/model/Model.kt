// Stand-in for Google Maps' model classes (play-services-maps): coordinates, polyline options and map style.
package com.google.android.gms.maps.model

import android.content.Context
import android.graphics.Color

/**
 * Stub keeps values as given; Google Maps clamps latitude and wraps longitude.
 */
data class LatLng(val latitude: Double, val longitude: Double)

class PolylineOptions {
    val points = mutableListOf<LatLng>()
    var width = 10f
        private set
    var color = Color.BLACK
        private set
    var isGeodesic = false
        private set

    fun add(point: LatLng) = apply { points += point }
    fun width(width: Float) = apply { this.width = width }
    fun color(color: Int) = apply { this.color = color }
    fun geodesic(geodesic: Boolean) = apply { isGeodesic = geodesic }
}

class MapStyleOptions(val json: String) {
    companion object {
        fun loadRawResourceStyle(context: Context, resourceId: Int) =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}
