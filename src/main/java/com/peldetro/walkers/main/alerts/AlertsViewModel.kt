/*
 * Loads alerts from the repository in viewModelScope and posts them to a private mutable holder
 * that is exposed read-only as alerts. clearNotifications separately saves a notification count of
 * zero through the walking repository.
 */
package com.peldetro.walkers.main.alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldetro.walkers.walkservice.WalkingRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class AlertsViewModel @Inject constructor(
    val alertsRepository: AlertsRepository,
    val walkingRepository: WalkingRepository
) : ViewModel() {

    private val _alerts = MutableLiveData<List<Alert>>()
    /**
     * This holds no value until getAllAlerts posts a list, so observers see nothing before that
     * call.
     */
    var alerts: LiveData<List<Alert>> = _alerts

    fun getAllAlerts() {
        viewModelScope.launch {
            val alerts = alertsRepository.getAllAlerts()
            _alerts.postValue(alerts)
        }
    }

    fun clearNotifications() {
        viewModelScope.launch {
            walkingRepository.saveNotifications(0)
        }
    }
}
