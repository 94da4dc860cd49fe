package com.peldetro.walkers.util

/**
 * The outcome of an API call: Success, Empty, Error or Exception.
 */
sealed interface Result<T>
