/*
 * Checks ConnectivityUtils.observeNetworkConnectivity against Robolectric's ConnectivityManager
 * shadow. The flow first emits the current state, then follows network callbacks, and leaves no
 * callback registered once collection is cancelled.
 */
package com.peldetro.walkers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import com.peldetro.walkers.util.ConnectivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ConnectivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(ConnectivityManager::class.java)

    @Test
    fun `reports the current state, then a lost and a regained network`() = runBlocking {
        val network = manager.activeNetwork!!
        val states = mutableListOf<Boolean>()
        // Unconfined runs the collector at once, so the callback is registered and the current
        // state emitted before launch returns.
        val job = launch(Dispatchers.Unconfined) { ConnectivityUtils.observeNetworkConnectivity(context).toList(states) }
        val callbacks = shadowOf(manager).networkCallbacks
        assertEquals(1, callbacks.size)
        // Drives the registered callback directly: lost should give false and available true.
        callbacks.forEach { it.onLost(network) }
        callbacks.forEach { it.onAvailable(network) }
        job.cancel()
        // drop(1) skips the initial state, whose value depends on the shadow's default network.
        assertEquals(listOf(false, true), states.drop(1))
        // Cancelling collection must leave no callback registered.
        assertTrue(shadowOf(manager).networkCallbacks.isEmpty())
    }

    @Test
    fun `an active network with internet counts as connected`() = runBlocking {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // With the INTERNET capability on the active network, the first emission is true.
        // Cancelling straight away leaves it as the only one.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val states = mutableListOf<Boolean>()
        val job = launch(Dispatchers.Unconfined) { ConnectivityUtils.observeNetworkConnectivity(context).toList(states) }
        job.cancel()
        assertEquals(listOf(true), states)
    }
}
