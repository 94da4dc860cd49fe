/*
 * Serializable level progress record; every field has a default, so decoding input that lacks a
 * key yields zero or a null name.
 */
package com.peldetro.walkers.walkservice.model

import com.google.errorprone.annotations.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LevelInfo(
    val exp: Long = 0,
    val level: Long = 0,
    val maxExp: Long = 0,
    val minExp: Long = 0,
    val points: Long = 0,
    val expEarned: Double = 0.0,
    val pointsEarned: Double = 0.0,
    val name: String? = null
)
