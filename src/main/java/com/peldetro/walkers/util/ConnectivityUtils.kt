/*
 * Reports whether the device has network access as a flow of booleans. It first emits the current
 * state, then true or false as the default network becomes available or is lost. The callback is
 * unregistered when the collector stops.
 */
package com.peldetro.walkers.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object ConnectivityUtils {
    // 현재 네트워크 연결 상태를 Flow 형식으로 반환
    fun observeNetworkConnectivity(context: Context): Flow<Boolean> = callbackFlow {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }

        // Query the current connectivity state at the start
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        val isConnectedNow = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        // With no active network, capabilities is null and the comparison with true yields false.
        // The initial value is sent before the callback is registered.
        trySend(isConnectedNow)

        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        // awaitClose keeps the flow open until collection is cancelled. It then unregisters the
        // callback so it does not outlive the collector.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
}
