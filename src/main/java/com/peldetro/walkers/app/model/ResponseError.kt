/*
 * Models an error response whose optional integer code decodes to null when absent.
 */
package com.peldetro.walkers.app.model

import kotlinx.serialization.Serializable

@Serializable
data class ResponseError(
    val code:Int? = null,
)
