// Stand-in for MPAndroidChart's ViewPortHandler and Transformer (com.github.mikephil.charting, not served): content area and value-to-pixel mapping.
package com.github.mikephil.charting.utils

import android.graphics.RectF

class ViewPortHandler {
    val contentRect = RectF()

    fun isInBoundsLeft(x: Float) = x >= contentRect.left
    fun isInBoundsRight(x: Float) = x <= contentRect.right
}

class Transformer(private val viewPortHandler: ViewPortHandler) {
    private var xMin = 0f
    private var xRange = 1f
    private var yMin = 0f
    private var yRange = 1f

    fun prepareMatrixValuePx(xChartMin: Float, deltaX: Float, deltaY: Float, yChartMin: Float) {
        xMin = xChartMin
        xRange = deltaX
        yMin = yChartMin
        yRange = deltaY
    }

    /** Maps x, y value pairs in place to pixels of the content area (y grows upwards). */
    fun pointValuesToPixel(pts: FloatArray) {
        val r = viewPortHandler.contentRect
        for (i in 0 until pts.size - 1 step 2) {
            // Linear mapping only; the library's Transformer also applies the viewport's zoom and
            // pan matrix.
            pts[i] = r.left + (pts[i] - xMin) / xRange * r.width()
            pts[i + 1] = r.bottom - (pts[i + 1] - yMin) / yRange * r.height()
        }
    }
}
