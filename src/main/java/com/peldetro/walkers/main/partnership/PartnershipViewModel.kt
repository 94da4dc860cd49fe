/*
 * Exposes the partnership display list and a loading flag as LiveData, filling both from one
 * coroutine in viewModelScope each time getPartnerships is called.
 */
package com.peldetro.walkers.main.partnership

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.launch

class PartnershipViewModel @Inject constructor(private val partnershipRepository: Lazy<PartnershipRepository>) :
    ViewModel() {


    private val _partnerships = MutableLiveData<List<PartnershipItem>>()
    var partnerships: LiveData<List<PartnershipItem>> = _partnerships

    private val _isLoading = MutableLiveData<Boolean>()
    var isLoading: LiveData<Boolean> = _isLoading

    fun getPartnerships() {
        viewModelScope.launch {
            _isLoading.postValue(true)
            // The repository is created on the first get() of the dagger Lazy; isLoading stays
            // true while the list is fetched and built.
            _partnerships.postValue(partnershipRepository.get().processPartnershipList())
            _isLoading.postValue(false)
        }
    }
}
