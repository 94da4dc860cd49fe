/*
 * Hosts the main layout full screen, shows or hides a network error dialog as connectivity
 * changes, and goes back to the splash screen when a token is deleted. onCreate wires everything
 * up in order. It sets the window flags, inflates the binding, starts the connectivity and token
 * collectors, and loads the splash fragment only on a fresh start. The connectivity collector runs
 * for the whole activity lifetime. Token events are handled only while the activity is resumed.
 */
package com.peldetro.walkers.app

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.peldetro.walkers.authentication.TokenEvent
import com.peldetro.walkers.databinding.ActivityMainBinding
import com.peldetro.walkers.splash.SplashFragment
import com.peldetro.walkers.util.ConnectivityUtils
import com.peldetro.walkers.utils.NetworkDialog
import com.peldetro.walkers.walkservice.WalkingRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AppActivity : Hilt_AppActivity() {

    private lateinit var binding: ActivityMainBinding

    val viewModel by viewModels<AppViewModel>()

    @Inject
    lateinit var walkerRepository: WalkingRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContentView, because a window feature cannot be requested once
        // content has been set.
        hideStatusBarCompat()

        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        monitorNetworkConnectivity()

        // On API 30 and later the status bar is hidden through the insets controller; on older
        // versions the flags set before inflation already cover it.
        hideStatusBar()

        collectTokenDeletion()

        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would reset the screen.
        if (savedInstanceState == null) loadSplashFragment()
    }

    private fun monitorNetworkConnectivity() {
        // Deduplicated so repeated equal states do not show or hide the dialog again; tied to
        // lifecycleScope, so it stops on destroy but keeps running while the activity is stopped.
        ConnectivityUtils.observeNetworkConnectivity(applicationContext)
            .distinctUntilChanged()
            .onEach { isConnected ->
                if (isConnected) {
                    NetworkDialog.hideNetworkError()
                } else {
                    NetworkDialog.showNetworkError(this)
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun collectTokenDeletion() {
        // Token events are collected only while the activity is resumed
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Two Deleted events in a row reload the splash only once, because equal
                // consecutive events are dropped.
                viewModel.tokenEvent.distinctUntilChanged().collect { event ->
                    handleTokenEvent(event)
                }
            }
        }
    }

    private suspend fun handleTokenEvent(tokenEvent: TokenEvent) {
        when (tokenEvent) {
            // Idle needs no action.
            TokenEvent.Idle -> {}
            TokenEvent.Deleted -> {
                loadSplashFragment()
            }
        }
    }

    private fun loadSplashFragment() {
        val splashFragment = SplashFragment.newInstance()
        // Not added to the back stack, so Back does not return to the replaced screen.
        supportFragmentManager.beginTransaction()
            .replace(binding.mainContainer.id, splashFragment)
            .commit()
    }

    private fun hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The controller can be null, in which case nothing is hidden.
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        }
    }

    private fun hideStatusBarCompat() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Pre-API 30 path: drops the title bar and sets the full-screen flag.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
            )
        }
    }
}
