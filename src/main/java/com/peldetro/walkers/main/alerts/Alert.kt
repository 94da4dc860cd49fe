/*
 * Serializable alert record; defaults let absent fields decode, and only createdDate may be null.
 */
package com.peldetro.walkers.main.alerts

import com.google.errorprone.annotations.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Alert(
    val id: String = "",
    val createdDate: Long? = null,
    val description: String = "",
    val title: String = ""
)
