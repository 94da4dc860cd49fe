/*
 * Serializable partnership record: id, image, type and url may be null, and primary defaults to
 * false when it is absent.
 */
package com.peldetro.walkers.main.partnership

import com.google.errorprone.annotations.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Partnership(
    val id: String?,
    val endDate: Long,
    val image: String?,
    val primary: Boolean = false,
    val startDate: Long,
    val type: String?,
    val url: String?,
)
