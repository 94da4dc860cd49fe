/*
 * Fetches the referral list and generates a referral code through AuthApi, each exposed as its own
 * StateFlow of ResultFreeUser that starts in Loading. Each method launches a coroutine in
 * viewModelScope, resets its flow to Loading, calls the API with the token and time difference,
 * then publishes Success with the body or an Error. The two flows share no state, so either call
 * can run first or alone; if one method is called again before the earlier request ends, whichever
 * request finishes last sets the value.
 */
package com.peldetro.walkers.refer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peldetro.walkers.app.api.AuthApi
import com.peldetro.walkers.main.refered.ReferCodeResponse
import com.peldetro.walkers.main.refered.ReferResponse
import com.peldetro.walkers.util.ResultFreeUser

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ReferListViewModel @Inject constructor(
    private val authApi: AuthApi
) : ViewModel() {

    private val _referListResponse: MutableStateFlow<ResultFreeUser<ReferResponse?>> =
        MutableStateFlow(ResultFreeUser.Loading)

    private val _referCode = MutableStateFlow<ResultFreeUser<ReferCodeResponse?>>(ResultFreeUser.Loading)

    /**
     * Read-only view of the same flow, so observers can collect it but only this class can write
     * to it.
     */
    val referListResponse: StateFlow<ResultFreeUser<ReferResponse?>> get() = _referListResponse

    val referCode: StateFlow<ResultFreeUser<ReferCodeResponse?>> get() = _referCode

    fun getReferList(
        defaultToken: String,
        timeDifference: String,
    ) {
        viewModelScope.launch {
            _referListResponse.value = ResultFreeUser.Loading
            try {
                val response = authApi.referList(defaultToken, timeDifference)

                if (response.isSuccessful) {
                    // The body is nullable, so a successful reply with no body becomes
                    // Success(null) rather than an Error.
                    _referListResponse.value = ResultFreeUser.Success(response.body())
                } else {
                    // The error text is the error body when one exists; if errorBody() is null it
                    // falls back to the HTTP status message.
                    _referListResponse.value =
                        ResultFreeUser.Error(response.code(), response.errorBody()?.string() ?: response.message())
                }

            } catch (e: Exception) {
                // Code -1 marks a failure with no HTTP status, such as a thrown network error; a
                // null exception message becomes "Unknown error".
                _referListResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }

    fun generateReferralCode(defaultToken: String, timeDifference: String) {
        viewModelScope.launch {
            _referCode.value = ResultFreeUser.Loading
            try {
                val response = authApi.sendReferCode(defaultToken, timeDifference)

                if (response.isSuccessful) {
                    _referCode.value = ResultFreeUser.Success(response.body())
                } else {
                    _referCode.value =
                        ResultFreeUser.Error(response.code(), response.errorBody()?.string() ?: response.message())
                }

            } catch (e: Exception) {
                _referCode.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }



}
