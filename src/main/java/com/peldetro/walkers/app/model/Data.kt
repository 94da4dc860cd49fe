/*
 * Bundles a request id, host type, token and status string into one kotlinx-serializable value.
 */
package com.peldetro.walkers.app.model

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val requestId: String,
    val hostType: String,
    val token: String,
    val status: String
)
