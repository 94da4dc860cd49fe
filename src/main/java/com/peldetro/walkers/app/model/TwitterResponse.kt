/*
 * Holds a serialized response payload; every field is nullable and defaults to null, so keys
 * missing from the input decode as null.
 */
package com.peldetro.walkers.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit SerialName keys keep the wire names fixed even if a property is renamed.
 */
@Serializable
data class TwitterResponse(
    @SerialName("redirectUrl")
    val redirectUrl: String? = null,
    @SerialName("requestId")
    val requestId: String? = null,
    @SerialName("data")
    val data: UserData? = null,
    @SerialName("twitterConnect")
    val twitterConnect: Boolean? = null,
)
