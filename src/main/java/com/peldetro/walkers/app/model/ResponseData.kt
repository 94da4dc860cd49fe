/*
 * Models a serializable response envelope of three status strings plus a payload read from the
 * JSON key data, each defaulting when absent.
 */
package com.peldetro.walkers.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseData(
    val status:String = "",
    val statusMsg:String = "",
    val statusCode:String = "",
    @SerialName("data")
    val likeRetweetData: LikeRetweetData = LikeRetweetData()
)
