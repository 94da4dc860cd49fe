/*
 * Field states: IDLE while typing, INVALID after the email was rejected.
 */
package com.peldetro.walkers.login

enum class LoginFieldState() {
    IDLE, INVALID
}
