package com.peldetro.walkers.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldetro.walkers.app.domain.UserLoginUseCase
import com.peldetro.walkers.login.UserLoginReport
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Holds the login report and the splash animation flag, and combines both into one SplashState so
 * the screen can wait until both are ready.
 */
class SplashViewModel @Inject constructor(val loginUseCase: UserLoginUseCase) : ViewModel() {

    private val _userLoginReport = MutableLiveData<UserLoginReport>()
    val userLoginReport: LiveData<UserLoginReport> = _userLoginReport

    private val _isAnimationComplete = MutableLiveData<Boolean>()
    val isAnimationComplete: LiveData<Boolean> = _isAnimationComplete

    private val _splashState = MutableLiveData<SplashState>()
    val splashState: LiveData<SplashState> = _splashState

    init {
        // The login check starts as soon as the view model is created.
        checkUserState()
    }

    fun checkUserState() {
        viewModelScope.launch {
            val report = loginUseCase.checkUserLoginState()
            // Both updates run on the main thread and are set at once, so each reads the other's
            // latest value: the animation flag, or false if none has been set yet.
            _userLoginReport.value = report
            _splashState.value = SplashState(isAnimationComplete.value ?: false, report)
        }
    }

    fun updateAnimationState(isComplete: Boolean) {
        _isAnimationComplete.value = isComplete
        // The report is null here until the login check has set its result.
        _splashState.value = SplashState(isComplete, userLoginReport.value)
    }

    override fun onCleared() {
        super.onCleared()
    }
}
