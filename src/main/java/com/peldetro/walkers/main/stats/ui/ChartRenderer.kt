package com.peldetro.walkers.main.stats.ui

import android.graphics.Canvas
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws the bars with rounded corners of [radius] pixels.
 */
class ChartRenderer(
    chart: BarChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    var radius = 0

    override fun drawBar(c: Canvas, bar: RectF) =
        c.drawRoundRect(bar, radius.toFloat(), radius.toFloat(), mRenderPaint)
}
