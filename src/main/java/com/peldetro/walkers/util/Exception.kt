/*
 * Carries a Throwable as the Exception case of Result for type T.
 */
package com.peldetro.walkers.util

class Exception<T>(val e: Throwable) : Result<T>
