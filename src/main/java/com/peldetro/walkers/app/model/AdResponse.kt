/*
 * Holds one ad record for kotlinx.serialization; every field is required and non-null, so input
 * missing any key fails to decode.
 */
package com.peldetro.walkers.app.model

import kotlinx.serialization.Serializable

/**
 * Dates and times stay plain strings, and nothing here checks that startTime precedes endTime.
 */
@Serializable
data class AdResponse(
    val id: String,
    val version: Int,
    val createdDate: String,
    val lastModifiedDate: String,
    val name: String,
    val linkUrl: String,
    val startTime: String,
    val image: String,
    val adsType: String,
    val endTime: String,
    val active: Boolean,
    val manuallyInactive: Boolean,
    val deleted: Boolean
)
