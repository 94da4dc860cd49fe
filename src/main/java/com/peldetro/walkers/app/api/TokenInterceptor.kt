/*
 * The OkHttp interceptor on MainApi's client. It stamps each request with the stored access token,
 * or sends the request unchanged when no token is stored.
 */
package com.peldetro.walkers.app.api

import com.peldetro.walkers.authentication.TokenStorage
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored access token as the Authorization header, in the raw form TokenAuthenticator compares.
 */
@Singleton
class TokenInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read on every request. With no token, or no access token, the request goes
        // out without Authorization.
        val token = TokenStorage.getTokenSynced()?.accessToken ?: return chain.proceed(chain.request())
        // header replaces any existing Authorization value instead of adding a second one.
        return chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
    }
}
