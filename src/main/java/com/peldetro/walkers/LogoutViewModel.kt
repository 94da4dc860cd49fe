/*
 * The ViewModel behind LogoutDialog. It starts LogoutUseCase.logoutSynced in its own scope on the
 * IO dispatcher and returns at once. No result or error comes back to the dialog.
 */
package com.peldetro.walkers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldetro.walkers.app.domain.LogoutUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutViewModel @Inject constructor(
    private val logoutUseCase: LogoutUseCase
) : ViewModel() {

    /**
     * logoutSynced blocks until the activity on the main thread has collected the token event, so
     * it runs on the IO dispatcher.
     */
    fun logout() {
        viewModelScope.launch(Dispatchers.IO) { logoutUseCase.logoutSynced() }
    }
}
