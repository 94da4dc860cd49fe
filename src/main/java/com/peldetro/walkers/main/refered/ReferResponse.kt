/*
 * Serializable result pairing a list of usernames with a float total of earned XP.
 */
package com.peldetro.walkers.main.refered

import kotlinx.serialization.Serializable

@Serializable
data class ReferResponse(
    val usernameList: List<String>,
    val totalEarnedXp: Float
)
