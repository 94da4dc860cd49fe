/*
 * Serializable response holding status, message and code as strings, plus optional data defaulting
 * to null.
 */
package com.peldetro.walkers.app.model

import kotlinx.serialization.Serializable

@Serializable
data class StatusResponse(
    val status: String,
    val statusMsg: String,
    val statusCode: String,
    val data: Data? = null
)
