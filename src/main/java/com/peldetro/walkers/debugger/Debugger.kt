/*
 * Sends errors to Firebase Crashlytics; the message variant logs a non-null message before
 * recording the exception.
 */
package com.peldetro.walkers.debugger

import com.google.firebase.crashlytics.FirebaseCrashlytics

object Debugger : DebugService {
     override fun record(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }
    override fun record(error: Throwable, msg: String?) {
        msg?.let { FirebaseCrashlytics.getInstance().log(it) }
        FirebaseCrashlytics.getInstance().recordException(error)
    }

}
