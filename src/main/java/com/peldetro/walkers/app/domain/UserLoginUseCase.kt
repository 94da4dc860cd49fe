/*
 * Turns each way of signing in (stored token, test user, URL, email) into a UserLoginReport. Each
 * entry point first obtains a Token and returns its own error report if that fails. All successes
 * meet in the private launchUserEntry(Token), which loads walk state, fetches the profile, sends
 * device info and wraps the results in UserLoginReport.Success.
 */
package com.peldetro.walkers.app.domain

import com.peldetro.walkers.authentication.AuthRepository
import com.peldetro.walkers.authentication.Token
import com.peldetro.walkers.device.DeviceRepository
import com.peldetro.walkers.login.UserLoginReport
import com.peldetro.walkers.util.Error
import com.peldetro.walkers.util.Success
import com.peldetro.walkers.walkservice.WalkingRepository

import javax.inject.Inject

class UserLoginUseCase @Inject constructor(
    val walkingRepository: WalkingRepository,
    val deviceRepository: DeviceRepository,
    val authRepository: AuthRepository,
) {
    suspend fun checkUserLoginState(): UserLoginReport {
        val token = authRepository.getToken() ?: run {
            return UserLoginReport.TokenNotFoundError()
        }
        return launchUserEntry(token)
    }

    suspend fun launchTestUserEntry(): UserLoginReport {
        val token = authRepository.authenticateTestUser() ?: run {
            return UserLoginReport.QRError()
        }
        return launchUserEntry(token)
    }

    /**
     * Public overload taking a nullable URL; a null result from authenticateViaUrl yields
     * TokenError, not QRError.
     */
    suspend fun launchUserEntry(url: String?): UserLoginReport {

        val token = authRepository.authenticateViaUrl(url) ?: run {
            return UserLoginReport.TokenError()
        }
        return launchUserEntry(token)
    }

    suspend fun launchUserEntryViaEmailPass(email: String?): UserLoginReport {
        val emailValid = authRepository.isEmailValid(email)
        if (!emailValid) {
            return UserLoginReport.InvalidEmailAndPassword()
        }

        if (!emailValid) {
            return UserLoginReport.InvalidEmail()
        }

        // email!! throws NullPointerException if email is null yet isEmailValid returned true for
        // it.
        val loginResult = authRepository.authenticateViaUsernamePassword(email!!)
        // A Success carries the Token. An Error code picks a specific report, and any other
        // result becomes TokenError.
        val token = when (loginResult) {
            is Success -> loginResult.data

            is Error -> {
                return when (loginResult.code) {
                    669 -> UserLoginReport.EmailDoesNotExist()
                    670 -> UserLoginReport.PasswordMismatch()
                    711 -> UserLoginReport.RequiredWalkpass()
                    else -> UserLoginReport.TokenError()
                }
            }

            else -> return UserLoginReport.TokenError()
        }
        return launchUserEntry(token)
    }

    private suspend fun launchUserEntry(token: Token): UserLoginReport {
        // A null answer returns WalkInfoError before anything is saved or sent; the Boolean is
        // passed on unchanged as hasWalked.
        val isNewDay = walkingRepository.hasUserWalkedToday() ?: run {
            return UserLoginReport.WalkInfoError()
        }
        // Total walk info is fetched and saved through apply only when isNewDay is false; when it
        // is true, Success carries a null totalWalkInfo. A null fetch returns WalkInfoError
        // without saving.
        val totalWalkInfo = if (!isNewDay) {
            (walkingRepository.getTotalWalkInfoForUser() ?: run {
                return UserLoginReport.WalkInfoError()
            }).apply { walkingRepository.saveTotalWalkInfo(this) }
        } else null

        val profile = walkingRepository.fetchProfile()
        // No try/catch surrounds these calls, so an exception here or earlier propagates instead
        // of becoming a report.
        deviceRepository.sendDeviceInfo()

        return UserLoginReport.Success(
            token = token,
            profile = profile,
            hasWalked = isNewDay,
            totalWalkInfo = totalWalkInfo,
            character = walkingRepository.getCharacter()
        )
    }
}
