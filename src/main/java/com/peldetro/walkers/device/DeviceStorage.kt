/*
 * Persists the device id, the push token and the battery-optimization dialog flag in Paper's
 * default book, one key each. Every call reads or writes Paper directly, with no in-memory copy.
 */
package com.peldetro.walkers.device

import io.paperdb.Paper

class DeviceStorage {
    companion object {
        /**
         * These strings are the stored keys, so changing one orphans existing data.
         */
        private const val keyDeviceId = "deviceId"
        private const val keyCloudMsgToken = "cloudMsgToken"
        private const val keyIsBatteryOptimizationShown = "isBatteryOptimizationShown"
    }
    fun setBatteryOptimizationShownStatus(shown: Boolean) {
        Paper.book().write(keyIsBatteryOptimizationShown, shown)

    }

    fun isBatteryOptimizationDialogShown(): Boolean {
       // Returns false when the key has never been written; the elvis also turns a null read into
       // false.
       return Paper.book().read(keyIsBatteryOptimizationShown, false) ?: false
    }

    fun saveDeviceId(id: String) {
        Paper.book().write(keyDeviceId, id)
    }

    /**
     * Stays null until saveDeviceId is first called, and DeviceRepository uses that null to decide
     * to generate an id.
     */
    fun getDeviceId(): String? {
        return Paper.book().read<String>(keyDeviceId)
    }

    fun saveCloudMsgToken(id: String) {
        Paper.book().write(keyCloudMsgToken, id)
    }

    fun getCloudMsgToken(): String? {
        return Paper.book().read<String>(keyCloudMsgToken)
    }
}
