/*
 * Closed set of token events: deleted or idle, each a singleton object.
 */
package com.peldetro.walkers.authentication

sealed class TokenEvent {
    object Deleted: TokenEvent()
    object Idle: TokenEvent()
}
