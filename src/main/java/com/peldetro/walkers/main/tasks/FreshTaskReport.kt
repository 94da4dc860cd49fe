/*
 * Holds a successful task fetch: its tasks, empty by default, and reward type.
 */
package com.peldetro.walkers.main.tasks

data class FreshTaskReport(
    val tasks: List<Task> = emptyList(),
    val rewardType: RewardType
) : TasksReport()
