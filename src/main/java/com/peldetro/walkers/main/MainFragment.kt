/*
 * Hosts the main screen: a bottom navigation bar swaps child screens into one container, and the
 * alerts item shows a badge fed by the repository's unread count. When the view model reports that
 * walking has started, it starts the walker foreground service, first asking for location and
 * activity recognition permissions if any are missing. It also loads the profile, which decides
 * which chooser the walkers tab opens, and may open the system battery optimization prompt when
 * the view model allows.
 */
package com.peldetro.walkers.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.peldetro.walkers.R
import com.peldetro.walkers.choosewalker.ChooseWalkerFragment
import com.peldetro.walkers.databinding.FragmentMainBinding
import com.peldetro.walkers.main.alerts.AlertsFragment
import com.peldetro.walkers.main.partnership.PartnershipFragment
import com.peldetro.walkers.main.stats.ui.StatsFragment
import com.peldetro.walkers.main.tasks.TasksFragment
import com.peldetro.walkers.util.areLocationPermissionsGranted
import com.peldetro.walkers.util.isActivityRecognitionGranted
import com.peldetro.walkers.walkpass.ChooseWalkPassFragment
import com.peldetro.walkers.walkservice.WalkerService
import com.peldetro.walkers.walkservice.WalkingRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {

    companion object {
        fun newInstance() = MainFragment().apply { arguments = Bundle() }
    }

    @Inject
    lateinit var walkingRepository: WalkingRepository

    private var _binding: FragmentMainBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewModel: MainViewModel by viewModels()

    /**
     * Set up in a field initializer because result launchers must be registered before the
     * fragment is created. The result map is ignored and the permissions are checked again, so the
     * service starts only when all of them are granted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (hasWalkPermissions()) startWalkerService()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomNavigation.setOnItemSelectedListener { showScreen(it.itemId); true }
        // Runs only on first creation; after recreation the child fragment manager restores the
        // screen that was shown.
        if (savedInstanceState == null) showScreen(R.id.menu_item_stats)
        // These collectors follow the view lifecycle and are cancelled when the view is destroyed,
        // before the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                walkingRepository.notifications.collect { unread ->
                    binding.bottomNavigation.getOrCreateBadge(R.id.menu_item_alerts).apply {
                        // E.g. 3 unread shows a badge reading 3, while 0 hides the badge.
                        number = unread
                        isVisible = unread > 0
                    }
                }
            }
            launch {
                viewModel.hasStartedWalking.collect { started ->
                    if (started == true) {
                        if (hasWalkPermissions()) startWalkerService() else permissionLauncher.launch(
                            listOfNotNull(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACTIVITY_RECOGNITION.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q }
                            ).toTypedArray()
                        )
                    }
                }
            }
            viewModel.getProfileData()
            viewModel.checkIfUserStartedWalkingToday()
        }
        if (viewModel.shouldShowBatteryOptimization()) {
            // Recorded before the settings screen opens, so the view model can decline to show the
            // prompt again.
            viewModel.recordBatteryOptimizationShowing()
            startActivity(
                Intent(
                    Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:${requireContext().packageName}")
                )
            )
        }
    }

    private fun showScreen(itemId: Int) {
        val fragment = when (itemId) {
            R.id.menu_item_tasks -> TasksFragment.newInstance()
            R.id.menu_item_partners -> PartnershipFragment.newInstance()
            R.id.menu_item_alerts -> AlertsFragment.newInstance()
            // Free users pick their walk pass, walkers their character.
            R.id.menu_item_walkers -> if (viewModel.profile.value?.role == "role_free_user") {
                ChooseWalkPassFragment.newInstance()
            } else {
                ChooseWalkerFragment.newInstance()
            }
            else -> StatsFragment.newInstance()
        }
        // replace removes the current child screen, so the container holds one tab's fragment at a
        // time.
        childFragmentManager.beginTransaction()
            .replace(R.id.main_fragment_container, fragment)
            .commit()
    }

    private fun hasWalkPermissions() =
        areLocationPermissionsGranted(requireContext()) && isActivityRecognitionGranted(requireContext())

    private fun startWalkerService() {
        // ContextCompat calls startForegroundService on Android O and later and plain startService
        // on older versions.
        ContextCompat.startForegroundService(
            requireContext(),
            Intent(requireContext(), WalkerService::class.java).setAction(WalkerService.ACTION_START)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
