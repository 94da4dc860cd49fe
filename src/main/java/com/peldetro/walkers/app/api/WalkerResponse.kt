/*
 * Holds a decoded API reply that may carry tokens with an expiry, walker strings, or a code,
 * message and status; every field defaults to null, so keys missing from the input decode without
 * error.
 */
package com.peldetro.walkers.app.api

import kotlinx.serialization.Serializable

@Serializable
data class WalkerResponse(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expiresDate: Long? = null,
    val walkers: List<String>? = null,
    val code: Int? = null,
    val message: String? = null,
    val status: Int? = null
) {
    /**
     * True only when both tokens are present; the expiry, walkers and error fields are not
     * checked, and since this getter has no backing field it is not serialized.
     */
    val isSuccess: Boolean get() = accessToken != null && refreshToken != null
}
