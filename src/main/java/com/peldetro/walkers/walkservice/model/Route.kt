/*
 * Holds an optional latitude and longitude; kotlinx.serialization fills any missing field with
 * null.
 */
package com.peldetro.walkers.walkservice.model

import kotlinx.serialization.Serializable

@Serializable
data class Route(
    val latitude: Double? = null,
    val longitude: Double? = null
)
