/*
 * Drives a screen where the user picks a walker character and starts a walk, and also runs an
 * email login. On creation it loads the distance unit, profile, walk totals and character from
 * WalkingRepository and publishes them through pairs of a private mutable holder and a read-only
 * view, while also collecting a profile flow. Ads are fetched on request through AuthApi into a
 * StateFlow that starts as Loading. A character picked with changeCharacter stays in memory until
 * startWalking saves it and starts the walk. Login checks the email, authenticates, then gathers
 * walk info, profile and character into a UserLoginReport.
 */
package com.peldetro.walkers.choosewalker

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peldetro.walkers.app.api.AuthApi
import com.peldetro.walkers.app.model.AdResponse
import com.peldetro.walkers.authentication.AuthRepository
import com.peldetro.walkers.authentication.Token
import com.peldetro.walkers.device.DeviceRepository
import com.peldetro.walkers.infographicsummary.WalkInfoInfographicData
import com.peldetro.walkers.login.UserLoginReport
import com.peldetro.walkers.util.DistanceUnit
import com.peldetro.walkers.util.Error
import com.peldetro.walkers.util.ResultFreeUser
import com.peldetro.walkers.util.Success
import com.peldetro.walkers.walkservice.WalkingRepository
import com.peldetro.walkers.walkservice.model.Character
import com.peldetro.walkers.walkservice.model.Profile
import com.peldetro.walkers.walkservice.model.WalkInfo

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class ChooseWalkerViewModel @Inject constructor(
    private val walkingRepository: WalkingRepository,
    private val deviceRepository: dagger.Lazy<DeviceRepository>,
    val authRepository: AuthRepository,
    private val authApi: AuthApi
) : ViewModel() {

    /**
     * Pairs walk totals with the distance unit; rebuilt whenever the unit changes so the two stay
     * in step.
     */
    private val _walkInfo = MutableLiveData<WalkInfoInfographicData>()
    val walkInfo: LiveData<WalkInfoInfographicData> = _walkInfo

    /**
     * Carries the result of walkingRepository.startWalking, posted only after the loading flag is
     * cleared.
     */
    private val _walkingStartedSignal = MutableLiveData<Boolean>()
    val walkingStartedSignal: LiveData<Boolean> = _walkingStartedSignal

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _distanceUnit = MutableLiveData<DistanceUnit>()
    val distanceUnit: LiveData<DistanceUnit> = _distanceUnit

    /**
     * Profile together with its available characters and the last picked one, all posted from one
     * getWalkerData run.
     */
    private val _profileConfig = MutableLiveData<ProfileConfig>()
    val profileConfig: LiveData<ProfileConfig> = _profileConfig

    /**
     * Current in-memory choice; only startWalking or getWalkerData write it to the repository.
     */
    private val _selectedCharacter = MutableLiveData<Character>()
    val selectedCharacter: LiveData<Character> = _selectedCharacter

    private val _profile = MutableLiveData<Profile>()
    var profile: LiveData<Profile> = _profile

    /**
     * Property initializers and init blocks run in declaration order, so this block runs before
     * _adsResponse below is assigned.
     */
    init {
        getWalkerData()
        getProfileData()
    }

    private val _adsResponse = MutableStateFlow<ResultFreeUser<List<AdResponse>>>(ResultFreeUser.Loading)
    val adsResponse: StateFlow<ResultFreeUser<List<AdResponse>>> = _adsResponse

    private fun getProfileData() {
        viewModelScope.launch {
            // The flow is keyed by the character read once here, so a later changeCharacter does
            // not switch which profile flow is collected; collectLatest cancels handling of an
            // older emission when a newer one arrives.
            walkingRepository.getProfileFlow(walkingRepository.getCharacter()).collectLatest { newProfile ->
                if (newProfile == null) {
                    Log.e("ChooseWalkerViewModel", "Profile data is null!")
                }
                // A null profile is logged but still posted, so observers must accept null.
                _profile.postValue(newProfile)
            }
        }
    }

    fun adsResponseList(defaultToken: String, timeDifference: String) {
        viewModelScope.launch {
            // Reset to Loading on every call so observers see a fresh request even if an earlier
            // result is still held.
            _adsResponse.value = ResultFreeUser.Loading

            try {
                val response = authApi.getAds(defaultToken, timeDifference)

                if (response.isSuccessful) {
                    // A successful response with no body becomes Success with an empty list rather
                    // than an error.
                    val ads = response.body() ?: emptyList()

                    Log.d("Raw Response", response.body().toString())
                    _adsResponse.value = ResultFreeUser.Success(ads)
                } else {
                    // The error body can only be read once
                    val errorBodyText = response.errorBody()?.string()
                    val errorMessage = errorBodyText ?: "Unknown error"
                    Log.e("API Error", errorMessage)

                    // The stored message falls back to the HTTP status message when there is no
                    // error body, while the log line above falls back to "Unknown error".
                    _adsResponse.value = ResultFreeUser.Error(
                        code = response.code(),
                        message = errorBodyText ?: response.message()
                    )
                }
            } catch (e: Exception) {
                Log.e("@@API Error", e.message ?: "Unknown error")

                // Code -1 marks a failure with no HTTP response, such as a thrown network or
                // parsing exception.
                _adsResponse.value = ResultFreeUser.Error(
                    code = -1,
                    message = e.message ?: "Unknown error"
                )
            }
        }
    }

    fun getWalkerData() {
        viewModelScope.launch {
            val distanceUnit = walkingRepository.getDistanceUnit()
            // Profile and walk totals are fetched concurrently; the distance unit was read first,
            // before either starts.
            val profileTask = async { walkingRepository.fetchProfile() }
            val walkInfoTask = async { walkingRepository.getTotalWalkInfo() }
            val profile = profileTask.await()
            val walkInfo = walkInfoTask.await()
            // If either fetch returns null nothing is posted, so every LiveData keeps its previous
            // value or stays unset.
            if (profile == null || walkInfo == null) {
                return@launch
            }

            val availableCharacterList = walkingRepository.createAvailableCharacterList(profile)
            val character = walkingRepository.findLastPickedCharacter(availableCharacterList)
            // The chosen character is saved before being published, so the repository and the UI
            // agree on it.
            walkingRepository.saveCharacter(character)
            _selectedCharacter.postValue(character)
            _distanceUnit.postValue(distanceUnit)
            _profileConfig.postValue(
                ProfileConfig(
                    profile = profile,
                    characters = availableCharacterList,
                    lastPickedCharacter = character
                )
            )
            _walkInfo.postValue(
                walkInfo.let {
                    WalkInfoInfographicData(
                        walkInfo = it,
                        distanceUnit = walkingRepository.getDistanceUnit()
                    )
                }
            )
        }
    }

    suspend fun launchUserEntryViaEmailPass(
        email: String?,
    ): UserLoginReport {

        val isEmailValidResult = authRepository.isEmailValid(email)

        if (!isEmailValidResult) return UserLoginReport.InvalidEmailAndPassword()

        if (!isEmailValidResult) return UserLoginReport.InvalidEmail()

        // Success needs non-null token data; any result that is neither Success nor Error also
        // maps to TokenError.
        return when (val authTokenResult = authRepository.authenticateViaUsernamePassword(email!!)) {
            is Success -> launchUserEntry(token = authTokenResult.data!!)
            is Error -> {
                // Map the server's login error code to a report
                when (authTokenResult.code) {
                    // Each known server code maps to its own report, for example 669 gives
                    // EmailDoesNotExist; any other code gives TokenError.
                    670 -> UserLoginReport.PasswordMismatch()
                    669 -> UserLoginReport.EmailDoesNotExist()
                    711 -> UserLoginReport.RequiredWalkpass()
                    else -> UserLoginReport.TokenError()
                }
            }
            else -> UserLoginReport.TokenError()
        }
    }

    private suspend fun launchUserEntry(token: Token): UserLoginReport {

        // A null answer means walk status could not be determined, which aborts login with
        // WalkInfoError.
        val hasWalkedToday = walkingRepository.hasUserWalkedToday() ?: return UserLoginReport.WalkInfoError()

        var walkInfo: WalkInfo? = null

        // Walk totals are fetched and saved only when the user has not walked today; otherwise the
        // report carries null totalWalkInfo.
        if (!hasWalkedToday) {
            walkInfo = walkingRepository.getTotalWalkInfoForUser() ?: return UserLoginReport.WalkInfoError()

            walkingRepository.saveTotalWalkInfo(walkInfo)
        }

        // Profile and character may be null and are passed into the report as they are.
        val profile: Profile? = walkingRepository.fetchProfile()
        val character: Character? = walkingRepository.getCharacter()

        return UserLoginReport.Success(
            token = token,
            profile = profile,
            hasWalked = hasWalkedToday,
            totalWalkInfo = walkInfo,
            character = character
        )
    }

    fun startWalking() {
        viewModelScope.launch {
            _isLoading.postValue(true)
            // The in-memory selection is saved here so the walk starts with the character the user
            // last picked.
            selectedCharacter.value?.let { walkingRepository.saveCharacter(it) }
            val isWalkingStarted = walkingRepository.startWalking()
            // After startWalking returns, the loading flag stays on for a further 800 ms before it
            // is cleared and the signal is posted.
            delay(800)
            _isLoading.postValue(false)
            _walkingStartedSignal.postValue(isWalkingStarted)
        }
    }

    fun changeDistanceUnit(unit: DistanceUnit) {
        viewModelScope.launch {
            // The unit is saved first so the getDistanceUnit call below reads the new value.
            walkingRepository.saveDistanceUnit(unit)
            _distanceUnit.postValue(unit)
            // Reads the currently applied walk info; if none has arrived yet only the unit is
            // updated.
            walkInfo.value?.let {
                _walkInfo.postValue(
                    WalkInfoInfographicData(
                        walkInfo = it.walkInfo,
                        distanceUnit = walkingRepository.getDistanceUnit()
                    )
                )
            }
        }
    }

    fun changeCharacter(character: Character) {
        // Changes the selection only in memory; nothing is saved until startWalking.
        _selectedCharacter.postValue(character)
    }
}
