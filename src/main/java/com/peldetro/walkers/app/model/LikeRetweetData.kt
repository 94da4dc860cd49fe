/*
 * Serializable liked and retweeted flags, each defaulting to false when absent during decoding.
 */
package com.peldetro.walkers.app.model

import kotlinx.serialization.Serializable

@Serializable
data class LikeRetweetData(
    val liked: Boolean = false,
    val retweeted: Boolean = false
)
