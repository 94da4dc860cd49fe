/*
 * Models a status-carrying response whose nested RetweetInfo is read from the JSON key "data",
 * with every field falling back to its default when absent.
 */
package com.peldetro.walkers.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetweetData (
    val status: String = "",
    val statusMsg: String = "",
    val statusCode: String = "",
    @SerialName(value = "data") val retweetInfo: RetweetInfo = RetweetInfo()
)
