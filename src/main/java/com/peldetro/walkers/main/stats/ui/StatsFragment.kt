/*
 * Shows the walker's stats for today: summary values, progress toward the step goal, a map of the
 * route, a chart child fragment, a profile header and at most one popup ad. StatsViewModel's stats
 * LiveData drives the summary, the goal bar and the map. Its profile LiveData fills the header and
 * starts the ad request once, and its adsResponse flow opens the ad dialog. The MapView is created
 * in a view-scoped coroutine, and each fragment lifecycle callback is passed on to it. The map and
 * the zoom flag are cleared in onDestroyView, so each new view gets its own map.
 */
package com.peldetro.walkers.main.stats.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.peldetro.walkers.LogoutDialog
import com.peldetro.walkers.R
import com.peldetro.walkers.app.WebViewScreen
import com.peldetro.walkers.app.model.AdResponse
import com.peldetro.walkers.authentication.TokenStorage
import com.peldetro.walkers.databinding.FragmentStatsBinding
import com.peldetro.walkers.debugger.Debugger
import com.peldetro.walkers.infographicsummary.InfographicSummaryLoader
import com.peldetro.walkers.infographicsummary.WalkInfoInfographicData
import com.peldetro.walkers.login.GlobalDataViewModel
import com.peldetro.walkers.main.profile.ProfileInfoView
import com.peldetro.walkers.util.ResultFreeUser
import com.peldetro.walkers.util.applySlideAnimation
import com.peldetro.walkers.util.formatWithDotSeparator
import com.peldetro.walkers.walkservice.model.WalkInfo
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PolylineOptions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@AndroidEntryPoint
class StatsFragment : Hilt_StatsFragment() {

  /**
   * Non-null only between onCreateView and onDestroyView; reading binding outside that window
   * throws IllegalStateException.
   */
  private var _binding: FragmentStatsBinding? = null
  private val binding get() = checkNotNull(_binding)
  /**
   * Set by setupMap once getMapAsync delivers the map; stats that arrive while it is still null
   * are applied by setupMap itself.
   */
  private var map: GoogleMap? = null
  /**
   * Becomes true only after the camera has moved to a last route point that has both coordinates.
   */
  private var isZoomSet = false

  internal val viewModel: StatsViewModel by viewModels()
  /**
   * Not reset in onDestroyView, so one fragment instance attempts the ad dialog at most once, even
   * across view recreation.
   */
  private var isAdShown = false
  private var isFetchingAds = false

  private lateinit var profileInfoView: ProfileInfoView

  private val globalDataViewModel: GlobalDataViewModel by activityViewModels()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    _binding = FragmentStatsBinding.inflate(inflater)
    return binding.root
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // An existing bundle under the key is reused, otherwise a new one is stored, so the MapView
    // writes into the bundle that outState holds.
    var mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY)
    if (mapViewBundle == null) {
      mapViewBundle = Bundle()
      outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle)
    }
    // A fragment on the back stack has no view, and so no MapView state to save.
    _binding?.statsMapView?.onSaveInstanceState(mapViewBundle)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // restoring the API request status
    if (savedInstanceState != null) {
      // When this restores true, observeProfile does not request ads again.
      viewModel.isAdsListFetched =
          savedInstanceState.getBoolean("isAdsListFetched", false)
    }

    // The labels are fixed and set once; the values are set on each stats emission.
    setTodayWalkInfoLabels()
    profileInfoView = binding.statsHeaderView
    // Tied to this view, so a recreated view does not add a second map setup or ads collector.
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        // On first creation there is no saved bundle, so the MapView starts without saved state.
        val mapViewBundle = savedInstanceState?.getBundle(MAPVIEW_BUNDLE_KEY)
        binding.statsMapView.onCreate(mapViewBundle)
        // Suspends until getMapAsync delivers the map.
        setupMap()
      }
    }
    // Null emissions are ignored. The map may not exist yet, and then setupMap applies the zoom
    // once it is ready.
    viewModel.stats.observe(viewLifecycleOwner) { walkInfo ->
      walkInfo?.let { info ->
        Log.d("Walk info me ", info.route.toString())
        setTodayWalkInfoValues(info)
        setStepsGoal(info)
        map?.let { setMapInitialZoom(it, info) }
      }
    }
    setupLogoutButton()
    setupChartFragment()
    observeProfile()
    observerAdsList()
  }

  private fun observeProfile() {
    viewModel.profile.observe(viewLifecycleOwner) { profile ->
      profile?.let {
        profileInfoView.loadProfileInfo(it)
        // fetch the ads list after getting the profile data
        if (it.adsDisplay && !viewModel.isAdsListFetched) {
          viewModel.isAdsListFetched = true
          fetchAdsList()
        }
      }
    }
  }

  private fun observerAdsList() {
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Collection restarts each time the view reaches STARTED. If the flow replays its latest
        // value, isAdShown stops a second dialog.
        viewModel.adsResponse.collect { response ->
          when (response) {
            is ResultFreeUser.Loading -> {
              Log.e("@@response", "Loading ads")
            }
            is ResultFreeUser.Success -> {
              if (!isAdShown) {
                // isAdShown is set even when showAdDialog shows nothing, for example with no
                // active POPUP ad, so later Success values are ignored.
                showAdDialog(response.data)
                isAdShown = true
              }
            }
            is ResultFreeUser.Error -> {
              Log.e("@@response", "Error loading ads: ${response.message}")
            }
          }
        }
      }
    }
  }

  private fun fetchAdsList() {
    if (isFetchingAds) return // Prevent multiple simultaneous requests
    isFetchingAds = true
    // Runs in the fragment's scope, not the view's, so the request is not cancelled when only the
    // view is destroyed.
    lifecycleScope.launch {
      val tokenData = TokenStorage.getToken()
      val accessToken = tokenData?.accessToken
      // With no stored token or access token, no request is made, but the flag is still cleared.
      if (accessToken != null) {
        viewModel.adsResponseList(accessToken, "5")
      }
      isFetchingAds = false // Reset flag after request completes
    }
  }

  private fun setupLogoutButton() {
    binding.statsLogoutBtn.setOnClickListener { showConfirmLogoutDialog() }
  }

  private fun showConfirmLogoutDialog() {
    LogoutDialog.newInstance().show(childFragmentManager, "LogoutDialog")
  }

  private fun setTodayWalkInfoLabels() {
    InfographicSummaryLoader(binding.profileSummaryInfoWrapper).apply {
      setFirstLabel(getString(R.string.walked))
      setSecondLabel(getString(R.string.calories))
      setThirdLabel(getString(R.string.time))
    }
  }

  private fun setTodayWalkInfoValues(walkInfo: WalkInfo) {
    InfographicSummaryLoader(binding.profileSummaryInfoWrapper).apply {
      // The values are set only after the distance unit has been read.
      lifecycleScope.launch {
        val distanceUnit = viewModel.getDistanceUnit()
        val walkInfoModel = WalkInfoInfographicData(walkInfo, distanceUnit)
        setFirstValue(walkInfoModel.extractDistanceData())
        setSecondValue(walkInfoModel.extractCaloriesData())
        setThirdValue(walkInfoModel.extractTime())
      }
    }
  }

  private fun setStepsGoal(walkInfo: WalkInfo) {
    with(binding.statsStepsGoalView) {
      // toInt truncates both values; for example, limit 10000 and steps 2500 fill the bar to a
      // quarter.
      stepGoalProgress.max = walkInfo.limit.toInt()
      stepGoalProgress.progress = walkInfo.steps.toInt()
      try {
        val steps = formatWithDotSeparator(walkInfo.steps)
        stepGoalCurrentStepsTv.text = getString(R.string.steps_value_str).format(steps)
        val goalSteps = formatWithDotSeparator(walkInfo.limit)
        stepGoalGoalStepsTv.text = getString(R.string.goal_value_str).format(goalSteps)
      } catch (e: Exception) {
        // If formatting fails, the error is recorded and the raw numbers are shown with the
        // fallback strings.
        Debugger.record(e, "error while parsing steps in steps goal view")
        stepGoalCurrentStepsTv.text = getString(R.string.steps_value).format(walkInfo.steps)
        stepGoalGoalStepsTv.text = getString(R.string.goal_value).format(walkInfo.limit)
      }
    }
  }

  internal suspend fun setupMap() {
    binding.statsMapView.apply {
      // Bridges the getMapAsync callback into this suspend function, which resumes with the ready
      // map.
      map =
          suspendCoroutine { cont ->
            getMapAsync { cont.resume(it) }
          }
      map?.run {
        mapType = GoogleMap.MAP_TYPE_NORMAL
        setIndoorEnabled(false)
        setMapStyle(
            MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
        uiSettings.isZoomGesturesEnabled = true
        uiSettings.isScrollGesturesEnabled = true
        uiSettings.isScrollGesturesEnabledDuringRotateOrZoom = true

        // Covers stats that arrived before the map was ready.
        val walkInfo = viewModel.stats.value
        walkInfo?.let { setMapInitialZoom(this, it) }
      }
    }
  }

  private fun setMapInitialZoom(map: GoogleMap, walkInfo: WalkInfo?) {
    // If the last point lacks a coordinate, the camera is not moved and the flag stays false, so
    // the next emission tries again and draws the route again.
    if (isZoomSet) return
    walkInfo?.route?.lastOrNull()?.let { lastLocation ->
      if (lastLocation.latitude != null && lastLocation.longitude != null) {
        // zoom to last location
        isZoomSet = true
        val currentLocation =
            LatLng(
                lastLocation.latitude!!,
                lastLocation.longitude!!,
            )
        // Centres the camera on the last point at zoom level 12.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 12f))
      }
      // draw the path
      lifecycleScope.launch(Dispatchers.IO) {
        val polyline =
            PolylineOptions().apply {
              walkInfo?.route?.forEach {
                if (it.latitude != null && it.longitude != null) {
                  add(
                      LatLng(
                          it.latitude!!,
                          it.longitude!!,
                      ),
                  )
                }
              }
              width(12f)
              color(Color.parseColor("#63ABFC"))
              geodesic(true)
            }
        withContext(Dispatchers.Main) { map.addPolyline(polyline) }
      }
    }
  }

  private fun setupChartFragment() {
    // replace, not add, so a recreated view gets one fresh chart fragment in the container.
    childFragmentManager
        .beginTransaction()
        .replace(binding.statsChartContainer.id, ChartGroupFragment.newInstance())
        .applySlideAnimation()
        .commit()
  }

  override fun onStart() {
    // The map is shown while started and hidden in onStop.
    binding.statsMapView.visibility = View.VISIBLE
    binding.statsMapView.onStart()
    super.onStart()
  }

  override fun onResume() {
    super.onResume()
    binding.statsMapView.onResume()
  }

  override fun onPause() {
    binding.statsMapView.onPause()
    super.onPause()
  }

  override fun onLowMemory() {
    super.onLowMemory()
    binding.statsMapView.onLowMemory()
  }

  override fun onStop() {
    binding.statsMapView.visibility = View.INVISIBLE
    binding.statsMapView.onStop()
    super.onStop()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Runs before _binding is cleared, so the MapView can still be reached here.
    binding.statsMapView.onDestroy()
    _binding = null
    // A recreated view gets a new map, which needs its own zoom and route.
    map = null
    isZoomSet = false
  }

  companion object {
    /**
     * The class's simple name, for use as a tag.
     */
    val TAG: String = StatsFragment::class.java.simpleName

    private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

    /**
     * The arguments bundle is empty; the fragment reads nothing from it here.
     */
    fun newInstance(): StatsFragment {
      val args = Bundle()
      val fragment = StatsFragment()
      fragment.arguments = args
      return fragment
    }
  }

  internal fun showAdDialog(ads: List<AdResponse>?) {
    // Needs a non-empty list, and the fragment must be attached and visible.
    if (!ads.isNullOrEmpty() && isAdded && isVisible) {
      // Choose a random active popup ad from the list
      val randomAd =
          ads.filter { it.active }.takeIf { it.isNotEmpty() }?.filter {
            it.adsType == "POPUP"
          }?.takeIf { it.isNotEmpty() }?.random() ?: return

      // Create and show the dialog
      val dialogView =
          LayoutInflater.from(requireContext()).inflate(R.layout.dialog_ad, null)

      val dialog =
          AlertDialog.Builder(requireContext()).setView(dialogView).setCancelable(true)
              .create()

      val adImageView = dialogView.findViewById<ImageView>(R.id.adImageView)
      val closeButton = dialogView.findViewById<ImageView>(R.id.closeButton)
      // Glide ties the image load to this fragment's lifecycle.
      Glide.with(this).load(randomAd.image).into(adImageView)
      // Tapping the image dismisses the dialog and opens WebViewScreen with the ad link under
      // EXTRA_URL. It does not set the closed flag, only the close button does.
      adImageView.setOnClickListener {
        if (isAdded && isVisible) {
          dialog.dismiss()
          val intent = Intent(requireContext(), WebViewScreen::class.java)
          intent.putExtra("EXTRA_URL", randomAd.linkUrl)
          startActivity(intent)
        }
      }

      closeButton.setOnClickListener {
        if (isAdded && isVisible) {
          // The flag lives in the activity-scoped view model, so once the ad is closed, no
          // fragment sharing that model shows the popup again.
          globalDataViewModel.isAdPopUpClosed(true)
          dialog.dismiss()
        }
      }
      // The attach and visibility checks are repeated here, together with the shared closed flag,
      // right before showing.
      if (isAdded && isVisible && globalDataViewModel.isAdPopUpClosed.value != true) {
        dialog.show()
      }
    }
  }
}
