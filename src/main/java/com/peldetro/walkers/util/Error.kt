package com.peldetro.walkers.util

/**
 * A Result for a response without a body, carrying its HTTP status code.
 */
class Error<T>(val code: Int) : Result<T>
