/*
 * Loading and Error extend ResultFreeUser<Nothing>, so covariance lets them stand for any
 * ResultFreeUser<T>.
 */
package com.peldetro.walkers.util

/**
 * The state of a free-user request; Error code -1 marks a failure without an HTTP response.
 */
sealed class ResultFreeUser<out T> {
    object Loading : ResultFreeUser<Nothing>()
    data class Success<out T>(val data: T) : ResultFreeUser<T>()
    data class Error(val code: Int, val message: String?) : ResultFreeUser<Nothing>()
}
