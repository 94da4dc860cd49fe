/*
 * Holds the two conditions that must both be met before the splash screen navigates.
 */
package com.peldetro.walkers.splash

import com.peldetro.walkers.login.UserLoginReport

data class SplashState(
    val isAnimationComplete: Boolean,
    val loginReport: UserLoginReport?
)
