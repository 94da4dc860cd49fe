/*
 * Always builds a LoginFreeUserViewModel with the given AuthApi; modelClass is ignored, so only
 * that view model may be requested from it.
 */
package com.peldetro.walkers.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.peldetro.walkers.app.api.AuthApi

class LoginFreeUserViewModelFactory(private val authApi: AuthApi) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginFreeUserViewModel(authApi) as T
}
