/*
 * Serializable login payload with a token id, profile flag and request id.
 */
package com.peldetro.walkers.login

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val tokenId: String,
    val isProfile: Boolean,
    val requestId: String
)
