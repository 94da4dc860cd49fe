/*
 * Serializable holder carrying a single refer code string through kotlinx.serialization.
 */
package com.peldetro.walkers.main.refered

import kotlinx.serialization.Serializable

@Serializable
data class ReferCodeResponse(
    val referCode: String,
)
