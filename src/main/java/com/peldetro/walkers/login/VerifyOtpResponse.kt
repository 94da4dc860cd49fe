/*
 * Serializable response holding three status strings and an optional Data payload, null when
 * absent.
 */
package com.peldetro.walkers.login

import kotlinx.serialization.Serializable

@Serializable
data class VerifyOtpResponse(
    val status: String,
    val statusMsg: String,
    val statusCode: String,
    val data: Data? = null
)
