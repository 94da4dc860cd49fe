/*
 * Backs a stats screen with ads, walk stats, experience and profile data. Ads are fetched through
 * the auth API only when adsResponseList is called, and the result is published as a StateFlow
 * that moves from loading to success or error. Everything else comes from the walking repository
 * as LiveData. Construction sets experience to 0, starts collecting the profile flow and requests
 * walking info for the current time.
 */
package com.peldetro.walkers.main.stats.ui

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.peldetro.walkers.app.api.AuthApi
import com.peldetro.walkers.app.domain.LogoutUseCase
import com.peldetro.walkers.app.model.AdResponse
import com.peldetro.walkers.util.DistanceUnit
import com.peldetro.walkers.util.ResultFreeUser
import com.peldetro.walkers.walkservice.WalkingRepository
import com.peldetro.walkers.walkservice.model.Profile
import com.peldetro.walkers.walkservice.model.WalkInfo

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StatsViewModel @Inject constructor(
    private val walkingRepository: WalkingRepository,
    private val logoutUseCase: LogoutUseCase,
    private val authApi: AuthApi,
) : ViewModel() {
    var isAdsListFetched = false

    /**
     * Starts as Loading, so a collector sees a loading state before any request has been made.
     */
    private val _adsResponse = MutableStateFlow<ResultFreeUser<List<AdResponse>>>(ResultFreeUser.Loading)
     val adsResponse: StateFlow<ResultFreeUser<List<AdResponse>>> get() = _adsResponse

    // Function to handle API call
    fun adsResponseList(defaultToken: String, timeDifference: String) {
        viewModelScope.launch {
            // Each call resets the state to Loading, so a retry shows loading again before its
            // result arrives.
            _adsResponse.value = ResultFreeUser.Loading

            try {
                val response = authApi.getAds(defaultToken, timeDifference)

                // Check if the response is successful
                if (response.isSuccessful) {
                    // A successful response with a null body becomes an empty list, so Success
                    // always carries a list.
                    val responseBody = response.body() ?: emptyList()
                    Log.d("Raw Response", response.body().toString())

                    // Assigning the response body to _adsResponse flow
                    _adsResponse.value = ResultFreeUser.Success(responseBody)
                } else {
                    // If response is not successful, handle the error
                    // The error body can only be read once
                    val errorText = response.errorBody()?.string()
                    Log.e("API Error", errorText ?: "Unknown error")
                    // The error carries the HTTP status code and the error body text. When there
                    // is no error body, the status message is used instead.
                    _adsResponse.value = ResultFreeUser.Error(
                        response.code(),
                        errorText ?: response.message()
                    )
                }
            } catch (e: Exception) {
                // Handle network failure or other exceptions
                Log.e("@@API Error", e.message ?: "Unknown error")
                // A code of -1 marks failures that produced no HTTP response, such as a network
                // exception.
                _adsResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }


    private val _experience: MutableLiveData<Int> = MutableLiveData()
        val experience: LiveData<Int> = _experience

        /**
         * The repository flow is converted to LiveData, which collects the flow only while it has
         * active observers.
         */
        val stats: LiveData<WalkInfo?> = walkingRepository.stats.asLiveData()

        internal val _profile = MutableLiveData<Profile>()
        var profile: LiveData<Profile> = _profile



        /**
         * This block sits below the property declarations because Kotlin initializes top-down, and
         * stats must exist before observeForever is called on it.
         */
        init {
            // Initialize experience or perform any required setup
            _experience.postValue(0)

            // Fetch profile data
            getProfileData()

            getWalkingInfoForDate(System.currentTimeMillis())


            // observeForever needs no lifecycle owner, so stats stays active and keeps collecting
            // the repository flow even when no screen is observing. This observer only logs.
            stats.observeForever { walkInfo ->
                if (walkInfo != null) {
                    Log.d("WalkInfo Route", "Route: $walkInfo")
                } else {
                    Log.d("WalkInfo Route", "No route information available.")
                }
            }

        }


        private fun getProfileData() {
            viewModelScope.launch {
                // getCharacter() is evaluated once when collection starts. collectLatest then
                // keeps posting each emitted profile until viewModelScope is cancelled.
                walkingRepository.getProfileFlow(walkingRepository.getCharacter()).collectLatest {
                    _profile.postValue(it)
                }
            }
        }


    suspend fun getDistanceUnit(): DistanceUnit {
          return walkingRepository.getDistanceUnit()
        }


    fun logoutUser() {
        logoutUseCase.logoutSynced()
    }


    fun getWalkingInfoForDate(date: Long) {
        viewModelScope.launch {
            // The call runs in viewModelScope, so an unfinished request is cancelled when the view
            // model is cleared.
            walkingRepository.getWalkingInfoForDate(date)
        }
    }

}
