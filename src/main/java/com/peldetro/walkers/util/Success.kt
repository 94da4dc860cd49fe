/*
 * The Result case that carries a call's data, or Unit from handleCompletable.
 */
package com.peldetro.walkers.util

class Success<T>(val data: T) : Result<T>
