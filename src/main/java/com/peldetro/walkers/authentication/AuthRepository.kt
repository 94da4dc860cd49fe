/*
 * Obtains auth tokens from the API or from a link URL, saves them through TokenStorage and
 * broadcasts token changes to observers. Each successful login, refresh or URL parse saves its
 * token before returning it, while failures return null or the failed Result. deleteToken clears
 * storage and then emits Deleted, and updateTokenState lets callers emit other events.
 */
package com.peldetro.walkers.authentication

import android.net.Uri
import android.util.Patterns
import com.peldetro.walkers.app.api.AuthApi
import com.peldetro.walkers.debugger.Debugger
import com.peldetro.walkers.util.Result
import com.peldetro.walkers.util.Success
import com.peldetro.walkers.util.handle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking

class AuthRepository(
    private val authApi: AuthApi,
    private val tokenStorage: TokenStorage
) {

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is lost.
     */
    val tokenEvent = MutableSharedFlow<TokenEvent>()

    suspend fun authenticateViaUsernamePassword(email: String):Result<Token> {
        val emailInput= mapOf("email" to email)
        val res = handle { authApi.login(email = emailInput) }

        // Only a successful login is stored; a failed Result is returned without touching the
        // stored token.
        if (res is Success) {
            tokenStorage.saveToken(res.data)
        }

        return res
    }

    suspend fun authenticateTestUser(): Token? {
        val res = handle { authApi.loginTestUser() }

        // A failed test login clears any stored token by saving null.
        if (res !is Success) {
            tokenStorage.saveToken(null)
            return null
        }

        val token = res.data

        tokenStorage.saveToken(token)

        return token
    }

    suspend fun refreshToken():Token? {
        val token = tokenStorage.getTokenSynced()

        // Without a stored token or refresh token, this returns early and never calls the API.
        val refreshToken = token?.refreshToken ?: return null

        val res = handle { authApi.refreshToken(refresh_token = refreshToken ) }

        if (res is Success) {
            val refreshedToken = res.data
            tokenStorage.saveTokenSynced(refreshedToken)
            return refreshedToken
        }

        // On a failed refresh the old stored token is left in place.
        return null
    }

    suspend fun authenticateViaUrl (url: String?): Token? {
        if (url == null) {
            return null
        }

        val uri: Uri? = Uri.parse(url)

        if (uri == null) {
            return null
        }

        val accessToken = try {
            uri.getQueryParameter("a")
        } catch (e: Exception) {
            Debugger.record(e, uri.toString())
            return null
        }
        if (accessToken.isNullOrEmpty()) {
            return null
        }

        val refreshToken = uri.getQueryParameter("r")
        if (refreshToken.isNullOrEmpty()) {
            return null
        }

        // For "?a=x&r=y&e=1700" this gives Token(x, 1700, y). A missing "e" throws through !! and
        // a non-numeric one fails toLong, and both cases return null.
        val expiryDate = try {
            uri.getQueryParameter("e")!!.toLong()
        }
        catch (e: NumberFormatException){
            return null
        }
        catch (e: NullPointerException){
            return null
        }

        val token = Token(
            accessToken,
            expiryDate,
            refreshToken
        )

        tokenStorage.saveToken(token)
        return token
    }

    fun isPasswordValid(password: String?): Boolean {
        return !password.isNullOrEmpty()
    }

    /**
     * Checks that the email is non-empty and matches the email address pattern
     */
    fun isEmailValid(email: String?): Boolean {
        if (email.isNullOrEmpty()) {
            return false
        }

        return if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            true
        } else {
            false
        }
    }

    fun deleteToken() {
        // Blocks the calling thread until storage is cleared and Deleted is emitted, in that
        // order.
        runBlocking {
            tokenStorage.deleteToken()
            tokenEvent.emit(TokenEvent.Deleted)
        }
    }

    suspend fun updateTokenState(event: TokenEvent) {
        tokenEvent.emit(event)
    }



    suspend fun getToken(): Token? {
        return tokenStorage.getToken()
    }
}
