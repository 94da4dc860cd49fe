/*
 * Serializable holder of an access token, its expiry value and refresh token.
 */
package com.peldetro.walkers.authentication

import kotlinx.serialization.Serializable

@Serializable
data class Token(
    val accessToken: String,
    val expiresDate: Long,
    val refreshToken: String,
)
