/*
 * Runs an email login through UserLoginUseCase and exposes the outcome to a view as LiveData. Each
 * request sets isLoading to true and awaits the use case inside viewModelScope. It then routes the
 * result and sets isLoading back to false. Typing in the field calls onEmailTyping, which returns
 * the field to IDLE.
 */
package com.peldetro.walkers.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peldetro.walkers.app.domain.UserLoginUseCase
import com.peldetro.walkers.util.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.launch

class LoginEmailViewModel @Inject constructor(private val loginUseCase: UserLoginUseCase) :
    ViewModel() {

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _emailFieldState = MutableLiveData<LoginFieldState>()
    val emailFieldState: LiveData<LoginFieldState> = _emailFieldState

    private val _userLoginState = SingleLiveEvent<UserLoginReport>()
    val userLoginState: LiveData<UserLoginReport> = _userLoginState

    fun handleLoginEmailPassRequest(email: String?) {
        viewModelScope.launch {
            _isLoading.postValue(true)

            // Only the two invalid-email reports stay on the field state as INVALID. Every other
            // report, including Success and the other errors, goes to userLoginState.
            when (val result = loginUseCase.launchUserEntryViaEmailPass(email)) {
                is UserLoginReport.InvalidEmailAndPassword -> _emailFieldState.postValue(LoginFieldState.INVALID)
                is UserLoginReport.InvalidEmail -> _emailFieldState.postValue(LoginFieldState.INVALID)
                else -> _userLoginState.postValue(result)
            }

            _isLoading.postValue(false)
        }
    }

    fun onEmailTyping() {
        _emailFieldState.postValue(LoginFieldState.IDLE)
    }
}
