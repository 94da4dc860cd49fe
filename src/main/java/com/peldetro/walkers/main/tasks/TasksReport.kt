/*
 * Sealed set of states for loading tasks and claiming one, so a when over TasksReport must cover
 * every loading, success and error case.
 */
package com.peldetro.walkers.main.tasks

sealed class TasksReport {
    /**
     * These are plain classes rather than objects, so each instance is distinct and compares by
     * identity.
     */
    class LoadingTasks : TasksReport()
    data class TasksError(val e: Exception) : TasksReport()
    class LoadingActiveTasks : TasksReport()
    data class ActiveTasksLoaded(val tasks: List<Task>) : TasksReport()

    class ClaimingTask : TasksReport()
    data class TaskClaimedSuccessfully(val newExp: Long) : TasksReport()
    data class ErrorClaimingTask(val e: Exception) : TasksReport()
}
