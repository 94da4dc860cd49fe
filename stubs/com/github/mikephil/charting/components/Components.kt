// Stand-in for MPAndroidChart's chart components (com.github.mikephil.charting, not served): axes, legend and description settings.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.ValueFormatter

open class ComponentBase {
    var isEnabled = true
    var textColor = Color.BLACK
    var typeface: Typeface? = null
}

open class AxisBase : ComponentBase() {
    var axisLineColor = Color.GRAY
    var labelCount = 6
    var granularity = 1f
    /**
     * Gives labels like 1.0 via toString; the library's default axis formatter writes 1.
     */
    var valueFormatter: ValueFormatter = object : ValueFormatter() {}
    var isDrawGridLinesEnabled = true
        private set

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase()

class Legend : ComponentBase()

class Description : ComponentBase()
