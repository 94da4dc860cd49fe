/*
 * Fetches walking stats from the API for a stat type and turns them into chart data. getStats
 * picks the request for each type: 24 hourly, 7 or 30 daily, or 12 monthly points. Each call is
 * wrapped in handle, so any result other than Success becomes null.
 */
package com.peldetro.walkers.main.stats

import com.peldetro.walkers.app.api.MainApi
import com.peldetro.walkers.main.stats.model.ChartBarReport
import com.peldetro.walkers.main.stats.model.StatPoint
import com.peldetro.walkers.main.stats.model.StatType
import com.peldetro.walkers.util.Success
import com.peldetro.walkers.util.handle

class ChartStatsRepository(val mainApi: MainApi) {

    /**
     * Gives null both when the fetch fails and when it returns an empty list, so the mapper is
     * never called with empty input from here.
     */
    suspend fun getChartReport(type: StatType): ChartBarReport? = getStats(type)?.let {
        if (it.isEmpty()) null else ChartBarUnitMapper.map(it, type)
    }

    suspend fun getStats(type: StatType): List<StatPoint>? = when (type) {
        StatType.DAILY -> getDailyStats()
        StatType.WEEKLY -> getWeeklyStats()
        StatType.MONTHLY -> getMonthlyStats()
        StatType.YEARLY -> getYearlyStats()
    }

    /**
     * Weekly and monthly stats use the same daily endpoint. They differ only in the count they
     * request, 7 or 30.
     */
    suspend fun getWeeklyStats(): List<StatPoint>? =
            when (val result = handle { mainApi.getDailyWalkingStats(7) }) {
                is Success -> result.data
                else -> null
            }

    suspend fun getMonthlyStats(): List<StatPoint>? =
            when (val result = handle { mainApi.getDailyWalkingStats(30) }) {
                is Success -> result.data
                else -> null
            }

    suspend fun getDailyStats(): List<StatPoint>? =
            when (val result = handle { mainApi.getHourlyWalkingStats(24) }) {
                is Success -> result.data
                else -> null
            }

    suspend fun getYearlyStats(): List<StatPoint>? =
            when (val result = handle { mainApi.getMonthlyWalkingStats(12) }) {
                is Success -> result.data
                else -> null
            }
}
