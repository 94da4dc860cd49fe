package com.peldetro.walkers.app.model

import kotlinx.serialization.Serializable

/**
 * ### Details
 * Data class for response after checking if user retweeted project twitter
 *
 * @constructor Create empty Retweet response
 */
@Serializable
data class RetweetResponse(
    val twitterUsername: String = "",
    val data: RetweetData = RetweetData()
)
