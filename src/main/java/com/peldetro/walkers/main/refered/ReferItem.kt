/*
 * Serializable record identifying one entry by its username string only.
 */
package com.peldetro.walkers.main.refered

import kotlinx.serialization.Serializable

@Serializable
data class ReferItem(
    val username: String
)
