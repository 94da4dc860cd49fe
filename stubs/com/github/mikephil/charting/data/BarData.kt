// Stand-in for MPAndroidChart's bar data (com.github.mikephil.charting, not served): entries, data set and data.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.Typeface

class BarEntry(var x: Float, var y: Float)

class BarDataSet(val entries: List<BarEntry>, val label: String?) {
    var color = Color.rgb(140, 234, 255)
    var valueTextColor = Color.BLACK
    var valueTypeface: Typeface? = null
    var isDrawValuesEnabled = true
        private set

    val entryCount get() = entries.size

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }
}

class BarData(vararg dataSets: BarDataSet) {
    val dataSets = dataSets.toList()
    var barWidth = 0.85f
    var isHighlightEnabled = true

    private val entries get() = dataSets.flatMap { it.entries }
    /**
     * Recomputed on every read, unlike the library, which caches min and max until
     * notifyDataChanged.
     */
    val xMin get() = entries.minOfOrNull { it.x } ?: 0f
    val xMax get() = entries.maxOfOrNull { it.x } ?: 0f
    val yMax get() = entries.maxOfOrNull { it.y } ?: 0f
}
