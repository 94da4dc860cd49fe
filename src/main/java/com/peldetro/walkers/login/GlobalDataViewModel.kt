/*
 * ViewModel holding login-related state as LiveData: a referral code, a walker-login flag that
 * starts false, and an ad pop-up closed flag with no initial value. Each setter assigns value, so
 * it must be called on the main thread.
 */
package com.peldetro.walkers.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GlobalDataViewModel: ViewModel() {
    private val _referralCodeData = MutableLiveData<String>()
    val referralCodeData: LiveData<String> = _referralCodeData

    private val _isWalkerUserLogin = MutableLiveData(false)
    val isWalkerUserLogin: LiveData<Boolean> = _isWalkerUserLogin

    private val _isAdPopUpClosed = MutableLiveData<Boolean>()
    val isAdPopUpClosed: LiveData<Boolean> = _isAdPopUpClosed

    fun isAdPopUpClosed(yes: Boolean) {
        _isAdPopUpClosed.value = yes
    }

    fun setReferralCode(code: String) {
        _referralCodeData.value = code
    }

    fun isWalkerUserLogin(yes: Boolean) {
        _isWalkerUserLogin.value = yes
    }
}
