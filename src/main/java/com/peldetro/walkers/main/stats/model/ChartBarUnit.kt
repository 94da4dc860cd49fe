package com.peldetro.walkers.main.stats.model

import com.github.mikephil.charting.data.BarEntry

/**
 * Reading entry or label before it is assigned throws UninitializedPropertyAccessException.
 */
class ChartBarUnit(
    val statPoint: StatPoint
) {
    // NOTE: All of these are `lateinit` because if we carry around a nullable object and
    // forget to null check, it's hard to know what caused a NPE. This will protect from that.
    lateinit var entry: BarEntry
    lateinit var label: String
}
