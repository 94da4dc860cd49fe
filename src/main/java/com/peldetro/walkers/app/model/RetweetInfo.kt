/*
 * Holds liked and retweeted flags plus an id mapped from the JSON key "rest_id", with absent keys
 * decoding to false or empty.
 */
package com.peldetro.walkers.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetweetInfo (
    val liked: Boolean = false,
    val retweeted: Boolean = false,
    @SerialName(value = "rest_id") val restId: String = ""
)
