/*
 * One leaderboard row linking a rank to a user.
 */
package com.peldetro.walkers.main.tasks

import kotlinx.serialization.Serializable

/**
 * Earned XP and thunder become zero when absent from serialized input.
 */
@Serializable
data class LeaderboardEntry(
    val rank: Int,
    val user: LeaderboardUser,
    val earnedXP: Double = 0.0,
    val earnedThunder: Double = 0.0
)
