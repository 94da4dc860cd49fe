/*
 * Loads a bar-chart report for one stat type and exposes it as LiveData. The type comes from the
 * saved state when the view model is built, and init starts the first load, so observers of
 * chartState get the report once the repository call returns. Calling getChartReport again
 * replaces the value.
 */
package com.peldetro.walkers.main.stats.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peldetro.walkers.main.stats.ChartStatsRepository
import com.peldetro.walkers.main.stats.model.ChartBarReport
import com.peldetro.walkers.main.stats.model.StatType

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.launch

class ChartViewModel @Inject constructor(
    private val chartStatsRepository: Lazy<ChartStatsRepository>,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _chartState = MutableLiveData<ChartBarReport>()
    val chartState: LiveData<ChartBarReport> = _chartState

    /**
     * The !! makes construction throw if the saved state holds no value under "type".
     */
    val type = savedStateHandle.get<StatType>("type")!!

    /**
     * Kotlin runs initializers top to bottom, so this block must stay below _chartState and type
     * or it would read them before they are set.
     */
    init {
        getChartReport(type)
    }

    fun getChartReport(type: StatType) {
        viewModelScope.launch {
            // get() on the dagger Lazy creates the repository on first use rather than at
            // injection.
            val result = chartStatsRepository.get().getChartReport(type)
            _chartState.postValue(result)
        }
    }
}
