// Stand-in for Google Maps (play-services-maps, needs Google Play services): a plain view whose map keeps camera, style and polylines.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PolylineOptions

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class CameraUpdate internal constructor(val target: LatLng, val zoom: Float)

object CameraUpdateFactory {
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
}

class UiSettings {
    var isZoomGesturesEnabled = true
    var isScrollGesturesEnabled = true
    var isScrollGesturesEnabledDuringRotateOrZoom = true
}

class GoogleMap internal constructor() {
    var mapType = MAP_TYPE_NORMAL
    val uiSettings = UiSettings()
    var indoor = true
        private set
    var style: MapStyleOptions? = null
        private set
    var camera: CameraUpdate? = null
        private set
    val polylines = mutableListOf<PolylineOptions>()

    fun setIndoorEnabled(enabled: Boolean): Boolean {
        indoor = enabled
        return true
    }

    /**
     * Always true here; the real map returns false when the style JSON fails to parse.
     */
    fun setMapStyle(style: MapStyleOptions?): Boolean {
        this.style = style
        return true
    }

    fun moveCamera(update: CameraUpdate) { camera = update }

    fun addPolyline(options: PolylineOptions) { polylines += options }

    companion object {
        const val MAP_TYPE_NORMAL = 1
    }
}

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val map = GoogleMap()

    /** Answers on the main thread, as the real map does once it is loaded. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    /**
     * Lifecycle calls do nothing here; the real MapView needs them forwarded to run its map.
     */
    fun onCreate(savedInstanceState: Bundle?) {}
    fun onSaveInstanceState(outState: Bundle) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onLowMemory() {}
    fun onDestroy() {}
}
