/*
 * Holds a user's profile as a serializable record in which every field has a default, so input
 * missing some keys still decodes, and derives a display name from the first name.
 */
package com.peldetro.walkers.walkservice.model

import kotlinx.serialization.Serializable

@Serializable
data class Profile(
    val firstname: String = "",
    val twitterUsername: String = "",
    val email: String = "",
    val name: String = "",
    val id: String = "",
    val tokenId: String = "",
    val image: String = "",
    val role: String = "",
    val taskThunder: Double = 0.0,
    val referralThunder: Double = 0.0,
    val adsDisplay: Boolean = false,
    val levelInfo: LevelInfo? = null,
    val walkers: Set<String> = setOf(),
    val xp: Double = 0.0,
    val thunder: Double = 0.0,
    ) {
    /**
     * Recomputed from firstname on each access without a backing field, so serialization skips it;
     * an empty firstname gives an empty string and any other value comes back unchanged.
     */
    val usernameDisplay: String get() {
        return when (this.firstname.length) {
            0 -> ""
            else -> this.firstname
        }
    }
}
