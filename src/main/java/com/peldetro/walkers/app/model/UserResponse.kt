/*
 * Holds one user's profile, activity totals and level data as an immutable value that
 * kotlinx.serialization can encode and decode.
 */
package com.peldetro.walkers.app.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is absent.
 */
@Serializable
data class UserResponse(
    val id: String,
    val firstname: String,
    val email: String,
    val tokenId: String,
    val image: String,
    val createdDate: Long,
    val totalSteps: Long,
    val totalDistance: Double,
    val xp: Double,
    val thunder: Double,
    val level: Int,
    val levelInfoTotalPointsEarned: Double,
    val levelInfoTotalExpEarned: Double,
    val adsDisplay: Boolean,
)
