/*
 * Reports a failed task fetch, with a default message when none is given.
 */
package com.peldetro.walkers.main.tasks

data class FreshTaskReportError(
    val errorMessage: String = "An error occurred while fetching tasks."
) : TasksReport()
