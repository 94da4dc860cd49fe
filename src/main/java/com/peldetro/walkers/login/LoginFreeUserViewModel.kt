/*
 * Wraps each AuthApi login, referral, OTP, profile and social-link call in a coroutine on
 * viewModelScope and republishes its outcome as a ResultFreeUser state for the UI to observe.
 * Every operation owns one private mutable flow, exposed read-only, and follows the same path: set
 * Loading, make the call, then store Success with the body or Error with a code and message.
 * Operations write only their own flow, apart from the shared isLoading LiveData that the OTP and
 * auth-token calls switch on and off. The class keeps no other state, so callers can run the
 * operations in any order.
 */
package com.peldetro.walkers.login

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldetro.walkers.app.api.AuthApi
import com.peldetro.walkers.app.api.PasskeyResponse
import com.peldetro.walkers.app.api.WalkerResponse
import com.peldetro.walkers.app.model.AuthResponse
import com.peldetro.walkers.app.model.StatusResponse
import com.peldetro.walkers.app.model.TwitterResponse
import com.peldetro.walkers.app.model.UserResponse
import com.peldetro.walkers.util.ResultFreeUser
import com.peldetro.walkers.walkservice.model.Profile
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * AuthApi is injected through the constructor, so the hosting view-model factory has to supply it.
 */
class LoginFreeUserViewModel @Inject constructor(
    private val authApi: AuthApi,
) : ViewModel() {

    /**
     * Only verifyOtp and fetchAuthToken update this busy flag; the other operations show their
     * progress only through their own result flow.
     */
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Each result flow starts as Loading, so a collector sees Loading before any call is made.
     * Because a StateFlow ignores a value equal to the current one, setting Loading again at the
     * start of the first call emits nothing new.
     */
    private val _walkerLoginResponse = MutableStateFlow<ResultFreeUser<WalkerResponse?>>(ResultFreeUser.Loading)
    val walkerLoginResponse: StateFlow<ResultFreeUser<WalkerResponse?>> = _walkerLoginResponse

    private val _loginResponse = MutableStateFlow<ResultFreeUser<PasskeyResponse?>>(ResultFreeUser.Loading)
    val loginResponse: StateFlow<ResultFreeUser<PasskeyResponse?>> = _loginResponse

    private val _verifyReferResponse = MutableStateFlow<ResultFreeUser<JsonObject?>>(ResultFreeUser.Loading)
    val verifyReferResponse: StateFlow<ResultFreeUser<JsonObject?>> = _verifyReferResponse

    private val _otpResponse = MutableStateFlow<ResultFreeUser<VerifyOtpResponse?>>(ResultFreeUser.Loading)
    val otpResponse: StateFlow<ResultFreeUser<VerifyOtpResponse?>> = _otpResponse

    private val _authResponse = MutableStateFlow<ResultFreeUser<AuthResponse?>>(ResultFreeUser.Loading)
    val authResponse: StateFlow<ResultFreeUser<AuthResponse?>> = _authResponse

    private val _twitterResponse = MutableStateFlow<ResultFreeUser<TwitterResponse?>>(ResultFreeUser.Loading)
    val twitterResponse: StateFlow<ResultFreeUser<TwitterResponse?>> = _twitterResponse

    private val _saveProfileResponse = MutableStateFlow<ResultFreeUser<Profile?>>(ResultFreeUser.Loading)
    val saveProfileResponse: StateFlow<ResultFreeUser<Profile?>> = _saveProfileResponse

    private val _likeDislikeTwitterResponse = MutableStateFlow<ResultFreeUser<TwitterResponse?>>(ResultFreeUser.Loading)
    val likeDislikeTwitterResponse: StateFlow<ResultFreeUser<TwitterResponse?>> = _likeDislikeTwitterResponse

    private val _discordResponse = MutableStateFlow<ResultFreeUser<TwitterResponse?>>(ResultFreeUser.Loading)
    val discordResponse: StateFlow<ResultFreeUser<TwitterResponse?>> = _discordResponse

    private val _statusResponse = MutableStateFlow<ResultFreeUser<StatusResponse?>>(ResultFreeUser.Loading)
    val statusResponse: StateFlow<ResultFreeUser<StatusResponse?>> = _statusResponse


    private val _uploadResult = MutableStateFlow<ResultFreeUser<UserResponse?>>(ResultFreeUser.Loading)
    val uploadResult: StateFlow<ResultFreeUser<UserResponse?>> = _uploadResult

    /**
     * Unlike the other results this is LiveData, and no method here writes to it, so it keeps its
     * initial Loading value unless something else posts to it.
     */
    private val _handleReferResponse = MutableLiveData<ResultFreeUser<JsonObject?>>(ResultFreeUser.Loading)
    val handleReferResponse: LiveData<ResultFreeUser<JsonObject?>> get() = _handleReferResponse

    fun uploadProfileImage(defaultToken: String, timeDifference: String, imageFile: File) {
        viewModelScope.launch {
            _uploadResult.value = ResultFreeUser.Loading
            try {
                val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), imageFile)
                val multipartBody = MultipartBody.Part.createFormData("file", imageFile.name, requestFile)

                // The result is used directly as the UserResponse, with no HTTP status check here,
                // so the catch block below is the only way this method reaches Error.
                val response = authApi.uploadProfileImage(defaultToken, timeDifference, multipartBody)

                _uploadResult.value = ResultFreeUser.Success(response)
            } catch (e: Exception) {
                // The code -1 marks a local or transport failure, as opposed to an HTTP status.
                // For example, a timeout gives Error(-1, its message), and an exception with no
                // message gives Error(-1, "Unknown error").
                _uploadResult.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }

    /**
     * Passes email and password straight to walkerLogin and publishes the body on a 2xx response.
     */
    fun walkerLogin(email: String, password: String) {
        viewModelScope.launch {
            _walkerLoginResponse.value = ResultFreeUser.Loading
            try {
                val response = authApi.walkerLogin(email, password)
                if (response.isSuccessful) {
                    _walkerLoginResponse.value = ResultFreeUser.Success(response.body())
                } else {
                    // For a non-2xx reply the error text is the raw error body, falling back to
                    // the HTTP status message. For example, a 401 with body {"msg":"bad"} gives
                    // Error(401, "{\"msg\":\"bad\"}"). The error body can be read only once, so it
                    // is not read again after this.
                    _walkerLoginResponse.value = ResultFreeUser.Error(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                }
            } catch (e: Exception) {
                // Exceptions thrown by the call or while reading the error body both end up here
                // with code -1.
                _walkerLoginResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }

    /**
     * Sends a JSON-style map holding only the email key. A successful reply is expected to be a
     * PasskeyResponse, which feeds the later OTP step.
     */
    fun loginWithEmail(email: String) {
        viewModelScope.launch {
            val body = mapOf("email" to email)
            _loginResponse.value = ResultFreeUser.Loading
            try {
                val response = authApi.loginWithEmail(body)
                if (response.isSuccessful) {
                    _loginResponse.value = ResultFreeUser.Success(response.body())
                } else {
                    _loginResponse.value = ResultFreeUser.Error(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                }
            } catch (e: Exception) {
                _loginResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }

    /**
     * Sends the email together with the referral code and publishes the reply as an untyped
     * JsonObject, so callers must read its fields by name.
     */
    fun verifyReferralCode(email: String, referralCode: String) {
        viewModelScope.launch {
            _verifyReferResponse.value = ResultFreeUser.Loading
            try {
                val response = authApi.verifyReferral(email, referralCode)
                if (response.isSuccessful) {
                    _verifyReferResponse.value = ResultFreeUser.Success(response.body())
                } else {
                    _verifyReferResponse.value = ResultFreeUser.Error(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                }
            } catch (e: Exception) {
                _verifyReferResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }

    /**
     * The requestId parameter is not used to build this request.
     */
    fun verifyOtp(passkey: String, requestId: String, email: String) {
        viewModelScope.launch {
            // postValue hands the change to the main thread, so observers may see true after this
            // coroutine has already moved on.
            _isLoading.postValue(true)
            val body = mutableMapOf("passkey" to passkey).apply {
                if (email.isNotEmpty()) {
                    put("email", email)
                }
            }
            _otpResponse.value = ResultFreeUser.Loading
            try {
                val response = authApi.verifyOtp(body)
                if (response.isSuccessful) {
                    // A 2xx reply counts as success only if its body is present and its data field
                    // is non-null, so the HTTP status alone is not enough.
                    response.body()?.let { otpResponse ->
                        if (otpResponse.data != null) {
                            _otpResponse.value = ResultFreeUser.Success(otpResponse)
                        } else {
                            // This error keeps the 2xx HTTP code, for example Error(200,
                            // statusMsg). A UI that checks codes must therefore not assume that
                            // 200 means success.
                            _otpResponse.value = ResultFreeUser.Error(
                                response.code(),
                                otpResponse.statusMsg ?: "Data field is missing"
                            )
                        }
                    } ?: run {
                        // This branch handles a successful status that came with an empty or
                        // unparsable body.
                        _otpResponse.value = ResultFreeUser.Error(
                            response.code(),
                            "Data field is missing"
                        )
                    }
                } else {
                    // Writing the raw response to the log records the status line and URL, to help
                    // debug rejected OTPs.
                    Log.e("@@response", response.toString())

                    _otpResponse.value = ResultFreeUser.Error(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                }
            } catch (e: Exception) {
                Log.e("@@response", e.message.toString())
                _otpResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
            // This is reached after both the normal path and the catch block, so the busy flag is
            // cleared whatever the call's outcome.
            _isLoading.postValue(false)
        }
    }

    /**
     * Exchanges tokenId and requestId for an AuthResponse. It brackets the call with isLoading in
     * the same way verifyOtp does.
     */
    fun fetchAuthToken(tokenId: String, requestId: String) {
        viewModelScope.launch {
            _isLoading.postValue(true)

            _authResponse.value = ResultFreeUser.Loading
            try {
                val response = authApi.getAuthToken(tokenId, requestId)
                if (response.isSuccessful) {
                    _authResponse.value = ResultFreeUser.Success(response.body())
                } else {
                    _authResponse.value = ResultFreeUser.Error(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                }
            } catch (e: Exception) {
                _authResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
            _isLoading.postValue(false)
        }
    }


    /**
     * The authorization and timeDifference values go through unchanged as the first two API
     * arguments, the same pattern used by the upload and the social-link calls.
     */
    fun saveProfile(authorization: String, timeDifference: String, firstname: String) {
        viewModelScope.launch {
            _saveProfileResponse.value = ResultFreeUser.Loading
            try {

                // The body always carries lastname as an empty string next to the given firstname,
                // so only the first name can be set through this method.
                val body = mutableMapOf<String, String>().apply {
                    put("firstname", firstname)
                    put("lastname", "")
                }

                val response = authApi.saveProfile(authorization, timeDifference, body)
                if (response.isSuccessful) {
                    _saveProfileResponse.value = ResultFreeUser.Success(response.body())
                } else {
                    _saveProfileResponse.value = ResultFreeUser.Error(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                }
            } catch (e: Exception) {
                _saveProfileResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }

    /**
     * isConnect is passed straight to the API. This method does not decide whether the account
     * gets linked or unlinked.
     */
    fun connectTwitter(authorization: String, timeDifference: String, userName: String,isConnect:Boolean) {
        viewModelScope.launch {
            _twitterResponse.value = ResultFreeUser.Loading
            try {
                val response = authApi.connectTwitter(authorization, timeDifference, userName,isConnect)
                if (response.isSuccessful) {
                    _twitterResponse.value = ResultFreeUser.Success(response.body())
                } else {
                    _twitterResponse.value = ResultFreeUser.Error(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                }
            } catch (e: Exception) {
                _twitterResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }

    /**
     * This method calls the same connectTwitter endpoint as the method above, but publishes to a
     * separate flow. That way the two UI actions can observe their results independently.
     */
    fun likeDislikeTwitter(authorization: String, timeDifference: String, userName: String,isConnect:Boolean) {
        viewModelScope.launch {
            _likeDislikeTwitterResponse.value = ResultFreeUser.Loading
            try {
                val response = authApi.connectTwitter(authorization, timeDifference, userName,isConnect)
                if (response.isSuccessful) {
                    _likeDislikeTwitterResponse.value = ResultFreeUser.Success(response.body())
                } else {
                    _likeDislikeTwitterResponse.value = ResultFreeUser.Error(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                }
            } catch (e: Exception) {
                _likeDislikeTwitterResponse.value =
                    ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }

    /**
     * The request carries only the authorization header values, and the reply is parsed as a
     * TwitterResponse.
     */
    fun connectDiscord(authorization: String, timeDifference: String) {
        viewModelScope.launch {
            _discordResponse.value = ResultFreeUser.Loading
            try {
                val response = authApi.connectDiscord(authorization, timeDifference)
                if (response.isSuccessful) {
                    _discordResponse.value = ResultFreeUser.Success(response.body())
                } else {
                    _discordResponse.value = ResultFreeUser.Error(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                }
            } catch (e: Exception) {
                _discordResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }

    /**
     * This makes a single status check for requestId. Polling, if needed, is left to the caller,
     * which must invoke this method again for each check.
     */
    fun checkRequestStatus(requestId: String) {
        viewModelScope.launch {
            _statusResponse.value = ResultFreeUser.Loading
            try {
                val response = authApi.checkRequestStatus(requestId)
                if (response.isSuccessful) {
                    _statusResponse.value = ResultFreeUser.Success(response.body())
                } else {
                    _statusResponse.value = ResultFreeUser.Error(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                }
            } catch (e: Exception) {
                _statusResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }
}
