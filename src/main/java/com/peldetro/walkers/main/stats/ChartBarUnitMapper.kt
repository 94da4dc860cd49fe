/*
 * Converts a list of stat points into bar chart data. Each point becomes a bar entry placed at its
 * list index, paired with a unit that holds the point, that entry and a text label chosen by the
 * stat type. Units are keyed by the same index as a float, so a chart x value can find its unit.
 */
package com.peldetro.walkers.main.stats

import com.peldetro.walkers.main.stats.model.ChartBarReport
import com.peldetro.walkers.main.stats.model.ChartBarUnit
import com.peldetro.walkers.main.stats.model.StatPoint
import com.peldetro.walkers.main.stats.model.StatType
import com.github.mikephil.charting.data.BarEntry

object ChartBarUnitMapper {

    fun map(statPoints: List<StatPoint>, type: StatType): ChartBarReport {
        val values = mutableListOf<BarEntry>()
        val units = hashMapOf<Float, ChartBarUnit>()
        // hasData stays false when every y is 0f, and also for an empty list.
        var hasData = false
        statPoints.forEachIndexed { i, statPoint ->
            if (statPoint.y != 0f) hasData = true
            val unit = ChartBarUnit(statPoint)
            // The bar's x is the position i, not statPoint.x. For example, the third point gets x
            // 2f.
            val barEntry = BarEntry(i.toFloat(), statPoint.y)
            values.add(barEntry)
            unit.entry = barEntry
            unit.label = formatLabel(statPoint, type)
            units[i.toFloat()] = unit
        }
        return ChartBarReport(values, units, type, hasData)
    }

    private fun formatLabel(statPoint: StatPoint, type: StatType): String = when (type) {
        StatType.DAILY -> formatDailyLabel(statPoint.x)
        StatType.WEEKLY -> formatWeeklyLabel(statPoint.dayOfWeek)
        StatType.MONTHLY -> formatMonthlyLabel(statPoint.x)
        StatType.YEARLY -> formatYearlyLabel(statPoint.x)
    }

    /**
     * Fractional hours are truncated, so x 7.9f gives "07:00".
     */
    private fun formatDailyLabel(x: Float): String = "%02d:00".format(x.toInt())

    private fun formatWeeklyLabel(dayOfWeek: Int?): String = when (dayOfWeek) {
        // Both 1 and 8 give "Sun". Null or any other value gives an empty label.
        1, 8 -> "Sun"
        2 -> "Mon"
        3 -> "Tue"
        4 -> "Wed"
        5 -> "Thu"
        6 -> "Fri"
        7 -> "Sat"
        else -> ""
    }

    private fun formatMonthlyLabel(x: Float): String = "${x.toInt()}"

    /**
     * Only x from 0f to 11f gets a letter, and several share one. Any other value gives "X".
     */
    private fun formatYearlyLabel(x: Float): String = when (x) {
        0f -> "J"
        1f -> "F"
        2f -> "M"
        3f -> "A"
        4f -> "M"
        5f -> "J"
        6f -> "J"
        7f -> "A"
        8f -> "S"
        9f -> "O"
        10f -> "N"
        11f -> "D"
        else -> "X"
    }
}
