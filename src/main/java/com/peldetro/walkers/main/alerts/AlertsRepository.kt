/*
 * Loads alerts through MainApi inside handle and reduces its result to a plain list. Callers
 * receive the data for Success and Empty, and an empty list for Error or Exception.
 */
package com.peldetro.walkers.main.alerts

import com.peldetro.walkers.app.api.MainApi
import com.peldetro.walkers.util.Empty
import com.peldetro.walkers.util.Error
import com.peldetro.walkers.util.Exception
import com.peldetro.walkers.util.Success
import com.peldetro.walkers.util.handle

class AlertsRepository(val mainApi: MainApi) {

    suspend fun getAllAlerts(): List<Alert> {
        return when (val response = handle {
            mainApi.getAllAlerts()
        }) {
            is Success -> {
                response.data
            }
            is Error -> {
                ArrayList()
            }
            is Exception -> {
                ArrayList()
            }
            is Empty -> {
                response.data
            }
        }
    }
}
