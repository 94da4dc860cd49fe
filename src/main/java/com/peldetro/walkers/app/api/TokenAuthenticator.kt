package com.peldetro.walkers.app.api

import com.peldetro.walkers.app.domain.LogoutUseCase
import com.peldetro.walkers.authentication.AuthRepository
import com.peldetro.walkers.authentication.TokenStorage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

@Singleton
class TokenAuthenticator @Inject constructor(
    val authRepository: AuthRepository,
    val logoutUseCase: LogoutUseCase
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? =
        authenticateRequestUsingFreshAccessToken(
            response.request, retryCount(response.request) + 1
        )

    /**
     * Synchronized so concurrent 401s refresh once; waiting callers then find the new token.
     */
    @Synchronized
    private fun authenticateRequestUsingFreshAccessToken(
        originalRequest: Request,
        retryCount: Int
    ): Request? {
        // Counts 1 and 2 retry; the third 401 for one request logs out, and null tells OkHttp to
        // stop.
        if (retryCount > 2) {
            logoutUseCase.logoutSynced()
            return null
        }
        // to check if the current authToken is same as previously used authToken
        val newToken = TokenStorage.getTokenSynced()?.accessToken
        // A different stored token means another call already refreshed, so reuse it instead of
        // refreshing again.
        if (newToken != null && originalRequest.header("Authorization") != newToken) {
            // create request with new token and try to refetch the resource
            return getNewRequest(originalRequest, retryCount, newToken)
        }

        // Blocks this OkHttp thread until the refresh finishes.
        val token = runBlocking {
            // this is a suspending call
            authRepository.refreshToken()?.accessToken
        }
        // Access token successfully refreshed: create a new request with the refreshed access token
        return if (token.isNullOrEmpty().not()) {
            getNewRequest(originalRequest, retryCount, token!!)
        } else {
            logoutUseCase.logoutSynced()
            null
        }
    }

    private fun getNewRequest(
        originalRequest: Request,
        retryCount: Int,
        token: String
    ): Request {
        return originalRequest.newBuilder()
            .header("Authorization", token)
            .header("RetryCount", retryCount.toString())
            .build()
    }

    /**
     * A missing header counts as zero; a non-numeric value throws.
     */
    private fun retryCount(request: Request): Int =
        request.header("RetryCount")?.toInt() ?: 0
}
