/*
 * Declaration order sets the order of ChartPage's default pages.
 */
package com.peldetro.walkers.main.stats.model

enum class StatType {
    DAILY, WEEKLY, MONTHLY, YEARLY
}
