/*
 * Serializable wrapper around a single nullable Boolean named stub, which may decode as null.
 */
package com.peldetro.walkers.main.tasks

import com.google.errorprone.annotations.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TaskReviewResult(
    val stub: Boolean?
)
