/*
 * Serializable response pairing a username with its data; defaults let decoding tolerate missing
 * fields.
 */
package com.peldetro.walkers.app.model

import kotlinx.serialization.Serializable

@Serializable
data class LikeDislikeResponse(
    val twitterUsername: String = "",
    val data: ResponseData = ResponseData()
)
