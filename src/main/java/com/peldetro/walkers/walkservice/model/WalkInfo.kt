package com.peldetro.walkers.walkservice.model

import kotlinx.serialization.Serializable

/**
 * Model class for saving walking information.
 */
@Serializable
data class WalkInfo(
    val caloriesBurned: Double = 0.0,
    val character: String = "",
    val createdDate: Long = 0,
    val distance: Long = 0,
    val distanceInMiles: Double = 0.0,
    val distanceLeft: Long = 0,
    val id: String = "",
    var limit: Long = 0,
    var route: List<Route> = ArrayList(),
    val seconds: Long = 0,
    val steps: Long = 0,
    val userId: String = ""
)
