/*
 * Carries an access token, a refresh token and an expiry value, serializable by both
 * kotlinx.serialization and Java serialization.
 */
package com.peldetro.walkers.app.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(
    val accessToken: String,
    val refreshToken: String,
    val expiresDate: Long
) : java.io.Serializable
