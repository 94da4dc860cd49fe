/*
 * Failed-update report holding a task list and a default error message.
 */
package com.peldetro.walkers.main.tasks

data class UpdateTaskReportError(
    val tasks: List<Task> = emptyList(),
    val errorMessage: String = "An error occurred while updating tasks."
) :
    TasksReport()
