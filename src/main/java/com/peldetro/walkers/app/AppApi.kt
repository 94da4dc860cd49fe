/*
 * Builds the two Retrofit interfaces over one base URL and one JSON setup. AuthApi uses a bare
 * OkHttpClient; MainApi uses a client that adds the stored token and answers 401s through the
 * authenticator. Each call builds a new client and Retrofit, so callers keep the instance they
 * get.
 */
package com.peldetro.walkers.app

import com.peldetro.walkers.app.api.AuthApi
import com.peldetro.walkers.app.api.MainApi
import com.peldetro.walkers.app.api.TokenAuthenticator
import com.peldetro.walkers.app.api.TokenInterceptor
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object AppApi {
    /**
     * The URL is read when each Retrofit is built, so set the property before the create calls.
     */
    const val URL_PROPERTY = "walkers.api.url"

    /**
     * The one base-URL setting: runs and tests point the system property at the backend stand-in.
     */
    val baseUrl: String get() = System.getProperty(URL_PROPERTY, "http://localhost:8080/")

    /**
     * ignoreUnknownKeys keeps response fields the models lack from failing the parse.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun createAuthApi(): AuthApi = retrofit(OkHttpClient()).create(AuthApi::class.java)

    fun createMainApi(tokenAuthenticator: TokenAuthenticator, tokenInterceptor: TokenInterceptor): MainApi =
        retrofit(
            OkHttpClient.Builder().addInterceptor(tokenInterceptor).authenticator(tokenAuthenticator).build()
        ).create(MainApi::class.java)

    /**
     * Retrofit requires a base URL that ends in "/", as the default does; relative paths such as
     * auth/login resolve under it.
     */
    private fun retrofit(client: OkHttpClient) = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
}
