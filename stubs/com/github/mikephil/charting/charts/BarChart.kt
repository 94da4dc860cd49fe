// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting, not served): keeps data and settings, draws plain bars with axis labels.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.renderer.DataRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.ceil

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val legend = Legend()
    val description = Description()
    val animator = ChartAnimator()
    val viewPortHandler = ViewPortHandler()
    val transformer = Transformer(viewPortHandler)
    var renderer: DataRenderer = BarChartRenderer(this, animator, viewPortHandler)
    var data: BarData? = null
        set(value) {
            field = value
            renderer.initBuffers()
            invalidate()
        }
    private var noDataText = "No chart data available."
    private val noDataPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val textSize = 10 * resources.displayMetrics.density
    private val linePaint = Paint()
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.textSize = textSize }

    fun setNoDataText(text: String) {
        noDataText = text
        invalidate()
    }

    fun setNoDataTextColor(color: Int) {
        noDataPaint.color = color
    }

    fun setNoDataTextTypeface(typeface: Typeface?) {
        noDataPaint.typeface = typeface
    }

    // The stand-in neither zooms nor draws a grid, its background or value labels.
    fun setPinchZoom(enabled: Boolean) {}
    fun setDoubleTapToZoomEnabled(enabled: Boolean) {}
    fun setDrawGridBackground(enabled: Boolean) {}
    fun setDrawValueAboveBar(enabled: Boolean) {}

    override fun onDraw(canvas: Canvas) {
        val data = data
        if (data == null) {
            canvas.drawText(noDataText, width / 2f, height / 2f, noDataPaint)
            return
        }
        // Only one y axis is drawn, the right one when enabled, else the left; MPAndroidChart
        // draws every enabled axis.
        val yAxis = if (axisRight.isEnabled) axisRight else axisLeft
        val yLeft = yAxis === axisLeft
        val top = data.yMax.takeIf { it > 0f }?.times(1.1f) ?: 1f
        val xStart = data.xMin - 0.5f
        val xRange = data.xMax + 0.5f - xStart
        val bottomX = xAxis.position == XAxis.XAxisPosition.BOTTOM
        val r = viewPortHandler.contentRect
        // Margins are fixed at two text heights above and below and three on the axis side, where
        // MPAndroidChart computes its offsets from the label sizes.
        r.set(0f, textSize * 2, width.toFloat(), height - textSize * 2)
        if (yAxis.isEnabled) if (yLeft) r.left += textSize * 3 else r.right -= textSize * 3
        transformer.prepareMatrixValuePx(xStart, xRange, top, 0f)
        if (xAxis.isEnabled) {
            val step = ceil(xRange / xAxis.labelCount / xAxis.granularity) * xAxis.granularity
            var x = ceil(data.xMin / step) * step
            while (x <= data.xMax) {
                drawLabel(canvas, xAxis, x, pixel(x, 0f)[0], if (bottomX) r.bottom + textSize * 1.5f else r.top - textSize / 2, Paint.Align.CENTER)
                x += step
            }
        }
        if (yAxis.isEnabled) {
            val lineX = if (yLeft) r.left else r.right
            linePaint.color = yAxis.axisLineColor
            canvas.drawLine(lineX, r.top, lineX, r.bottom, linePaint)
            for (i in 0..yAxis.labelCount) {
                val value = top * i / yAxis.labelCount
                val labelX = if (yLeft) lineX - textSize / 2 else lineX + textSize / 2
                drawLabel(canvas, yAxis, value, labelX, pixel(0f, value)[1] + textSize / 3, if (yLeft) Paint.Align.RIGHT else Paint.Align.LEFT)
            }
        }
        renderer.drawData(canvas)
    }

    private fun pixel(x: Float, y: Float) = floatArrayOf(x, y).also(transformer::pointValuesToPixel)

    private fun drawLabel(canvas: Canvas, axis: AxisBase, value: Float, x: Float, y: Float, align: Paint.Align) {
        labelPaint.color = axis.textColor
        labelPaint.typeface = axis.typeface
        labelPaint.textAlign = align
        canvas.drawText(axis.valueFormatter.getAxisLabel(value, axis), x, y, labelPaint)
    }
}
