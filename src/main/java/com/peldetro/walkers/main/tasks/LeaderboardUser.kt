/*
 * Serializable leaderboard entry in which only id is required; any absent field decodes as an
 * empty string or zero thunder.
 */
package com.peldetro.walkers.main.tasks

import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardUser(
    val id: String,
    val firstname: String = "",
    val email: String = "",
    val tokenId: String = "",
    val image: String = "",
    val twitterUsername: String = "",
    val referralCode: String = "",
    val referrerId: String = "",
    val thunder: Double = 0.0
)
