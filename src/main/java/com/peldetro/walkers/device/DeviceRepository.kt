/*
 * Builds a device registration record from a persisted random id, the Android SDK level and a
 * push-messaging token, then sends it through mainApi inside handleCompletable. The id, the token
 * and the battery-optimization dialog flag are kept in DeviceStorage. The first call to
 * getDeviceId generates the id and stores it. Callers either pass a token to sendDeviceInfo or use
 * the no-argument overload, which fetches the token from Firebase Messaging, caches it and sends
 * only when it is non-null.
 */
package com.peldetro.walkers.device

import android.os.Build
import com.peldetro.walkers.app.api.MainApi
import com.peldetro.walkers.util.handleCompletable
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID
import kotlinx.coroutines.tasks.await

class DeviceRepository(
    val deviceStorage: DeviceStorage, val mainApi: MainApi
) {
    val isBatteryOptimizationShown get() = deviceStorage.isBatteryOptimizationDialogShown()

    fun updateBatteryOptimizationShown(isShown: Boolean) {
        deviceStorage.setBatteryOptimizationShownStatus(isShown)
    }

    // Returns the stored device id, generating and storing one on first use.
    private fun getDeviceId(): String {
        val deviceId = deviceStorage.getDeviceId()
        if (deviceId != null) {
            return deviceId
        }
        val generatedId = generateDeviceId()
        deviceStorage.saveDeviceId(generatedId)
        return generatedId
    }

    private fun generateDeviceId() = UUID.randomUUID().toString()

    fun saveCloudToken(token: String) {
        deviceStorage.saveCloudMsgToken(token)
    }

    private suspend fun fetchCloudToken(): String? {
        // await suspends until the Firebase token task completes, and a failed task throws out of
        // this call.
        val cloudMsgToken = FirebaseMessaging.getInstance().token.await()
        cloudMsgToken?.let { saveCloudToken(it) }
        return cloudMsgToken
    }

    /**
     * A null token is still sent, as a null registrationId, unlike in the no-argument overload.
     */
    suspend fun sendDeviceInfo(token: String?) {
        val deviceInfo = DeviceInfo(
            deviceId = getDeviceId(),
            os = "android",
            osVersion = Build.VERSION.SDK_INT.toString(),
            registrationId = token,
            type = "phone"
        )
        handleCompletable {
            mainApi.sendCloudTokenDeviceInfo(deviceInfo)
        }
    }

    suspend fun sendDeviceInfo() {
        // When the fetched token is null, nothing is sent and getDeviceId is not reached, so no id
        // is generated.
        fetchCloudToken()?.let {
            val deviceInfo = DeviceInfo(
                deviceId = getDeviceId(),
                os = "android",
                osVersion = Build.VERSION.SDK_INT.toString(),
                registrationId = it,
                type = "phone"
            )
            handleCompletable {
                mainApi.sendCloudTokenDeviceInfo(deviceInfo)
            }
        }
    }
}
