/*
 * Pairs a stat type with a fixed title picked by an exhaustive match on the enum.
 */
package com.peldetro.walkers.main.stats.model

class ChartPage(
    val statType: StatType
) {

    val title = when (statType) {
        StatType.DAILY -> "Day"
        StatType.WEEKLY -> "Week"
        StatType.MONTHLY -> "Month"
        StatType.YEARLY -> "Year"
    }

    companion object {

        /**
         * Built once on first access, holding one page per StatType in declaration order: Day,
         * Week, Month, Year.
         */
        val defaultChartPages: List<ChartPage> by lazy {
            ArrayList<ChartPage>().apply {
                StatType.values().forEach { statType ->
                    add(ChartPage(statType))
                }
            }
        }
    }
}
