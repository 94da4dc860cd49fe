/*
 * Serializable device description; registrationId is its only nullable field.
 */
package com.peldetro.walkers.device

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfo(val deviceId: String, val os: String, val osVersion: String, val registrationId: String?, val type: String)
