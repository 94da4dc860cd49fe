/*
 * Holds a task record for kotlinx.serialization, with rewards, optional start and end times, and
 * mutable flags.
 */
package com.peldetro.walkers.main.tasks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs only id and status. Other fields take their defaults, so the flags become null
 * only on an explicit null. The end date maps to key end_date.
 */
@Serializable
data class Task(
    val id: String,
    val description: String = "",
    @SerialName("end_date")
    val endDate: Long? = null,
    val name: String = "",
    val reward: Double = 0.0,
    val rewardElectricityGenerator: Double = 0.0,
    val startDate: Long? = null,
    val status: String,
    val image: String = "",
    val twitterPostLink: String = "",
    var twitterLiked: Boolean? = true,
    var twitterReply: Boolean? = true,
    var twitterReTweet: Boolean? = true,
    var twitterTask: Boolean? = false,
    var testUserTask: Boolean? = true,
    var leaderboardVisible: Boolean? = true,
    var twitterConnect: Boolean ? = true,
    var isLiked: Boolean ? = true,
    var claim: Boolean ? = false
)
