/*
 * Reports a throwable, optionally with a message describing it.
 */
package com.peldetro.walkers.debugger

interface DebugService {

    fun record(error: Throwable)

    fun record(error: Throwable, msg: String?)

}
