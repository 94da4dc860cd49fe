/*
 * Formats a WalkInfo's time, calories, steps and distance as short display strings with unit
 * suffixes. The DistanceUnit given at construction only matters in extractDistanceData, which
 * routes to metric or mile formatting. The other extractors read walkInfo directly and keep no
 * state.
 */
package com.peldetro.walkers.infographicsummary

import com.peldetro.walkers.util.DistanceUnit
import com.peldetro.walkers.walkservice.model.WalkInfo
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

class WalkInfoInfographicData(val walkInfo: WalkInfo, private val distanceUnit: DistanceUnit) {

    fun extractTime(): String {
        val seconds = walkInfo.seconds

        return when {
            seconds <= 59 -> {
                "${seconds}sec"
            }

            // For example, 45 seconds gives "45sec", and 150 seconds gives "2min" because
            // toMinutes truncates.
            seconds in 60..3599 -> {
                val minutes = TimeUnit.SECONDS.toMinutes(seconds)
                "${minutes}min"
            }

            else -> {
                // Hours truncated to one decimal place
                val hours = seconds/3600.0
                // Building the BigDecimal from hours.toString() avoids the double's binary
                // expansion. For example, 3700 seconds is about 1.0278 hours, which truncates to
                // "1.0h".
                val bigDecimal = BigDecimal(hours.toString()).setScale(1, RoundingMode.DOWN)
                "${bigDecimal.toDouble()}h"
            }
        }

    }

    fun extractCaloriesData(): String {
        // toInt drops any fraction instead of rounding.
        return walkInfo.caloriesBurned.toInt().toString()
    }

    fun extractStepsData(): String {
        return walkInfo.steps.toString()
    }

    fun extractDistanceDataInMetric(): String {
        val distance = walkInfo.distance
        return when {
            // Up to 999 the raw distance is printed with "m". Above that, 1850 becomes 1.85 and is
            // truncated to "1.8km".
            distance <= 999 -> {
                "${distance}m"
            }
            else -> {
                // Kilometres truncated to one decimal place
                val bigDecimal = BigDecimal((distance/1000.0).toString()).setScale(1, RoundingMode.DOWN)
                "${bigDecimal.toDouble()}km"
            }
        }
    }
    fun extractDistanceDataInMiles(): String {
        return "${walkInfo.distanceInMiles}mi"
    }

    fun extractDistanceData(): String {
        return when(distanceUnit) {
            DistanceUnit.KM -> extractDistanceDataInMetric()
            DistanceUnit.MILES -> extractDistanceDataInMiles()
        }
    }

}
