/*
 * Serializable chart point; dayOfWeek is optional and defaults to null.
 */
package com.peldetro.walkers.main.stats.model

import com.google.errorprone.annotations.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StatPoint(
    val x: Float,
    val y: Float,
    val dayOfWeek: Int? = null
)
