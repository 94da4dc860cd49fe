/*
 * Passes the auth repository's token event flow to the activity, adding no state or logic of its
 * own.
 */
package com.peldetro.walkers.app

import androidx.lifecycle.ViewModel
import com.peldetro.walkers.authentication.AuthRepository
import com.peldetro.walkers.authentication.TokenEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow

class AppViewModel @Inject constructor(

    val authRepository: AuthRepository

) : ViewModel() {

    var tokenEvent: SharedFlow<TokenEvent> = authRepository.tokenEvent
}
