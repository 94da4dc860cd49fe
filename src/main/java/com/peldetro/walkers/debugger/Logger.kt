/*
 * Sends a message to Android's debug log under the given tag.
 */
package com.peldetro.walkers.debugger

import android.util.Log

object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
