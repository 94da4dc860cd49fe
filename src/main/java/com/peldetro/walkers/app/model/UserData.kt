/*
 * Holds one user's account record as an immutable value that kotlinx.serialization can encode and
 * decode.
 */
package com.peldetro.walkers.app.model

import kotlinx.serialization.Serializable

@Serializable
data class UserData(
    val id: String,
    val version: Int,
    val createdDate: String,
    val lastModifiedDate: String,
    val firstname: String,
    val email: String,
    val hasElectricityGenerator: Boolean,
    val role: String,
    val loginType: String,
    val xp: Double,
    val thunder: Double,
    val tokenId: String,
    val twitterConnect: Boolean,
    val referralExp: Boolean
)
