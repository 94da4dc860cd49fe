/*
 * Persists one token under a single Paper key and mirrors it in memory, where reads look first
 * before falling back to storage.
 */
package com.peldetro.walkers.authentication

import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TokenStorage {
    private const val keyToken = "token"
    // In-memory copy of the stored token
    internal var token: Token? = null
    suspend fun saveToken(token: Token?) = withContext(Dispatchers.IO) {
        saveTokenSynced(token)
    }

    fun saveTokenSynced(token: Token?) {
        if (token != null) {
            Paper.book().write(keyToken, token)
        } else {
            Paper.book().delete(keyToken)
        }
        // Reached only after the Paper write or delete returns, so a throwing call leaves the old
        // cached copy.
        this.token = token
    }

    suspend fun getToken(): Token? = withContext(Dispatchers.IO) {
        // A storage read does not fill the cache, so later calls keep reading Paper until a save.
        token ?: Paper.book().read<Token>(keyToken)
    }

    fun getTokenSynced(): Token? {
        return if (this.token != null) this.token else Paper.book().read<Token>(keyToken)
    }

    fun deleteToken() {
        token = null
        Paper.book().delete(keyToken)
    }
}
