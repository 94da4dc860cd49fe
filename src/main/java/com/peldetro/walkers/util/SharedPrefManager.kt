/*
 * Keeps the login token and a request id in one private preferences file. Saves use apply(), so a
 * value reads back at once from memory while the disk write happens later. Saving a null token
 * removes the key.
 */
package com.peldetro.walkers.util

import android.content.Context

object SharedPrefManager {
    private const val PREFS_NAME = "walkers_prefs"
    private const val KEY_TOKEN = "token"
    private const val KEY_REQUEST_ID = "request_id"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun saveToken(context: Context, token: String?) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply()
    }

    fun getToken(context: Context): String? = prefs(context).getString(KEY_TOKEN, null)

    fun saveRequestId(context: Context, requestId: String) {
        prefs(context).edit().putString(KEY_REQUEST_ID, requestId).apply()
    }

    fun getRequestId(context: Context): String? = prefs(context).getString(KEY_REQUEST_ID, null)
}
