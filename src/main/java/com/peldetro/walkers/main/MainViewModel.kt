/*
 * Exposes the walking repository's started-walking flag and notification count, a profile loaded
 * through LiveData, and an event stream that asks the UI to show utilities. getProfileData
 * suspends while it fetches the character and then the profile. Battery-optimization prompting is
 * tracked through the device repository: callers check shouldShowBatteryOptimization, then call
 * recordBatteryOptimizationShowing.
 */
package com.peldetro.walkers.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldetro.walkers.device.DeviceRepository
import com.peldetro.walkers.walkservice.WalkingRepository
import com.peldetro.walkers.walkservice.model.Profile
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class MainViewModel @Inject constructor(
    val walkingRepository: WalkingRepository,
    val deviceRepository: DeviceRepository
) : ViewModel() {

    private val _showUtilities = MutableSharedFlow<Any>()
    var showUtilites: SharedFlow<Any> = _showUtilities

    private val _profile = MutableLiveData<Profile>()
    var profile: LiveData<Profile> = _profile

    var hasStartedWalking: StateFlow<Boolean?> = walkingRepository.hasUserStartedWalking

    var notifications: StateFlow<Int> = walkingRepository.notifications

    fun showUtilities() {
        // Blocks the caller until the event has been emitted
        runBlocking {
            // The flow has no replay or buffer, so emit waits for every current collector; if none
            // is collecting, the event is dropped.
            _showUtilities.emit(true)
        }
    }

    suspend fun checkIfUserStartedWalkingToday() {
        walkingRepository.hasUserWalkedToday()
    }

    suspend fun getProfileData() {
        val character = walkingRepository.getCharacter()
        // The profile lookup needs the character, so these two calls must run in this order.
        val profile = walkingRepository.getProfile(character)
        // postValue lets this run off the main thread.
        _profile.postValue(profile)
    }

    fun shouldShowBatteryOptimization(): Boolean = !deviceRepository.isBatteryOptimizationShown

    fun recordBatteryOptimizationShowing() {
        deviceRepository.updateBatteryOptimizationShown(true)
    }
}
