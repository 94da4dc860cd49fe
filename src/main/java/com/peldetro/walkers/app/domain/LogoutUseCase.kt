/*
 * Logs out on the calling thread: runBlocking waits while walk data is cleared, the stored token
 * is deleted and the token state is reset to Idle, in that order.
 */
package com.peldetro.walkers.app.domain

import com.peldetro.walkers.authentication.AuthRepository
import com.peldetro.walkers.authentication.TokenEvent
import com.peldetro.walkers.walkservice.WalkingRepository

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.runBlocking

class LogoutUseCase @Inject constructor(
    val walkingRepository: Provider<WalkingRepository>,
    val authRepository: AuthRepository,
) {
    fun logoutSynced() = runBlocking {
        logout()
    }

    private suspend fun logout() {
        walkingRepository.get().clearData()
        authRepository.deleteToken()
        authRepository.updateTokenState(TokenEvent.Idle)
    }
}
