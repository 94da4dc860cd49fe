/*
 * Lists the three outcomes a task verification can report.
 */
package com.peldetro.walkers.main.tasks

enum class TaskVerificationState {
  SUCCESS,
  TWITTER_USER_ERROR,
  GENERAL_ERROR,
}
