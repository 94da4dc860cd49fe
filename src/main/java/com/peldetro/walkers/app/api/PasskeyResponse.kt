/*
 * Holds a kotlinx-serializable response with a Data payload plus status, message and code strings.
 */
package com.peldetro.walkers.app.api

import com.peldetro.walkers.app.model.Data
import kotlinx.serialization.Serializable

@Serializable
data class PasskeyResponse(
    val data: Data,
    val status: String,
    val statusMsg: String,
    val statusCode: String
)
