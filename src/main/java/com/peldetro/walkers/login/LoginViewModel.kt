/*
 * Runs the QR-code login and the built-in test-user login through UserLoginUseCase and publishes
 * each UserLoginReport to userLoginReport. Both entry points follow the same order inside
 * viewModelScope: isLoading becomes true, the suspending use-case call returns a report, the
 * report is posted, then isLoading becomes false. No result is filtered, so observers receive
 * errors and Success alike.
 */
package com.peldetro.walkers.login

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peldetro.walkers.app.domain.UserLoginUseCase

import javax.inject.Inject

import kotlinx.coroutines.launch

class LoginViewModel
@Inject constructor(private val loginUseCase: UserLoginUseCase) : ViewModel() {

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _userLoginReport = MutableLiveData<UserLoginReport>()
    val userLoginReport: LiveData<UserLoginReport> = _userLoginReport

    fun loginViaQrCode(url: String?) {
        // The scanned login URL acts as a credential, so it is not written to the log
        Log.e("loginViaQrCode", "Called with URL")

        viewModelScope.launch {
            Log.e("loginViaQrCode", "Coroutine started")
            _isLoading.postValue(true)

            val loginResult = loginUseCase.launchUserEntry(url)
            Log.e("loginViaQrCode", "Login result: $loginResult")
            _userLoginReport.postValue(loginResult)

            _isLoading.postValue(false)
            Log.e("loginViaQrCode", "Coroutine ended")
        }
    }

    // Takes no input; the credentials used come from launchTestUserEntry.
    fun loginUserViaHardcodedUsernamePass() {
        viewModelScope.launch {
            _isLoading.postValue(true)
            _userLoginReport.postValue(loginUseCase.launchTestUserEntry())
            _isLoading.postValue(false)
        }
    }
}
