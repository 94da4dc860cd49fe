package com.peldetro.walkers.walkservice.model

import kotlinx.serialization.Serializable

/**
 * The server's answer to whether the user has walking info for the asked date.
 */
@Serializable
data class WalkInfoToday(
    val hasWalkingInfoForToday: Boolean = false
)
