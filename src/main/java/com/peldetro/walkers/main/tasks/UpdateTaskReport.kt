/*
 * Report carrying the task list after an update, empty by default.
 */
package com.peldetro.walkers.main.tasks

data class UpdateTaskReport(val tasks: List<Task> = emptyList()) : TasksReport()
