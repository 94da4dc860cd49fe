/*
 * Wraps a value of type T as the Empty case of Result.
 */
package com.peldetro.walkers.util

class Empty<T>(val data: T) : Result<T>
