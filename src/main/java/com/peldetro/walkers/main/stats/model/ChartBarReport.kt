/*
 * Carries a stat type's bar entries and its units keyed by Float, plus a populated flag.
 */
package com.peldetro.walkers.main.stats.model

import com.github.mikephil.charting.data.BarEntry

class ChartBarReport(
    val entries: List<BarEntry>,
    val units: HashMap<Float, ChartBarUnit>,
    val type: StatType,
    val areValuesPopulated: Boolean
)
