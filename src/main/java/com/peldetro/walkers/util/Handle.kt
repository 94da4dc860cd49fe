/*
 * Turns Retrofit calls into the sealed Result types, so callers branch on one value, and anything
 * thrown becomes Exception. handle judges the body, while handleCompletable looks only at the
 * status code.
 */
package com.peldetro.walkers.util

import retrofit2.Response

// A body that is an empty collection gives Empty, a missing one gives Error with the status code.
suspend fun <T> handle(call: suspend () -> Response<T>): Result<T> = try {
    val response = call()
    val body = response.body()
    when {
        // A 2xx reply with no body, such as a 204, still lands here as Error(204).
        body == null -> Error(response.code())
        body is Collection<*> && body.isEmpty() -> Empty(body)
        else -> Success(body)
    }
} catch (e: Throwable) {
    Exception(e)
}

// For calls whose body is not read: any 2xx status is a Success.
suspend fun handleCompletable(call: suspend () -> Response<*>): Result<Unit> = try {
    val response = call()
    if (response.isSuccessful) Success(Unit) else Error(response.code())
} catch (e: Throwable) {
    Exception(e)
}
