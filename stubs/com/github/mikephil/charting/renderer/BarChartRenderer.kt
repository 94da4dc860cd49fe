// Stand-in for MPAndroidChart's renderers (com.github.mikephil.charting, not served): plain bars in the chart's content area.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.utils.ViewPortHandler

abstract class DataRenderer(protected val mAnimator: ChartAnimator, protected val mViewPortHandler: ViewPortHandler) {
    protected val mRenderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    abstract fun initBuffers()

    abstract fun drawData(c: Canvas)
}

open class BarChartRenderer(protected val mChart: BarChart, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
    DataRenderer(animator, viewPortHandler) {
    protected val mBarRect = RectF()

    /** Per data set: left, top, right, bottom of each bar, in values and then in pixels. */
    protected var mBarBuffers = emptyArray<FloatArray>()

    override fun initBuffers() {
        mBarBuffers = mChart.data?.dataSets.orEmpty().map { FloatArray(it.entryCount * 4) }.toTypedArray()
    }

    override fun drawData(c: Canvas) {
        mChart.data?.dataSets?.forEachIndexed { index, dataSet -> drawDataSet(c, dataSet, index) }
    }

    protected open fun drawDataSet(c: Canvas, dataSet: BarDataSet, index: Int) {
        val buffer = mBarBuffers[index]
        val half = mChart.data!!.barWidth / 2
        // Only phaseY animates the bars here; the library's bar buffer also cuts entries by
        // phaseX.
        dataSet.entries.forEachIndexed { i, e ->
            floatArrayOf(e.x - half, e.y * mAnimator.phaseY, e.x + half, 0f).copyInto(buffer, i * 4)
        }
        mChart.transformer.pointValuesToPixel(buffer)
        mRenderPaint.color = dataSet.color
        for (j in buffer.indices step 4) {
            mBarRect.set(buffer[j], buffer[j + 1], buffer[j + 2], buffer[j + 3])
            if (mViewPortHandler.isInBoundsLeft(mBarRect.right) && mViewPortHandler.isInBoundsRight(mBarRect.left)) drawBar(c, mBarRect)
        }
    }

    /**
     * Draws a plain rectangle; the library's renderer also draws shadows and borders when the
     * chart or data set enables them.
     */
    protected open fun drawBar(c: Canvas, bar: RectF) = c.drawRect(bar, mRenderPaint)
}
