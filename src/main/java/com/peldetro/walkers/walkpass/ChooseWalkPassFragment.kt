/*
 * Runs the walker home screen: profile picture, username, distance, steps and points totals, a
 * km/miles picker, ads, logout and a start-walking button. Screen data arrives as LiveData from
 * ChooseWalkerViewModel and is pushed into the bound views. Taps go back to that view model for
 * distance-unit changes and starting a walk, or to LoginFreeUserViewModel for referral checks and
 * profile-image uploads. The results of those two requests come back as flows, which separate
 * coroutine jobs collect. Gallery and camera picks both end in handleImageUri, which uploads the
 * file. Navigation swaps main_container to MainFragment or ProfileSetUpFragment.
 */
package com.peldetro.walkers.walkpass

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.peldetro.walkers.LoadingDialog
import com.peldetro.walkers.LogoutDialog
import com.peldetro.walkers.R
import com.peldetro.walkers.app.AppApi
import com.peldetro.walkers.app.WebViewScreen
import com.peldetro.walkers.authentication.TokenStorage
import com.peldetro.walkers.choosewalker.ChooseWalkerViewModel
import com.peldetro.walkers.databinding.FragmentChooseWalkpassBinding
import com.peldetro.walkers.infographicsummary.InfographicData
import com.peldetro.walkers.infographicsummary.InfographicSummaryLoader
import com.peldetro.walkers.infographicsummary.WalkInfoInfographicData
import com.peldetro.walkers.login.GlobalDataViewModel
import com.peldetro.walkers.login.LoginFreeUserViewModel
import com.peldetro.walkers.login.LoginFreeUserViewModelFactory
import com.peldetro.walkers.main.MainFragment
import com.peldetro.walkers.profile.ProfileSetUpFragment
import com.peldetro.walkers.util.BannerAlert
import com.peldetro.walkers.util.DistanceUnit
import com.peldetro.walkers.util.FileUtils
import com.peldetro.walkers.util.ResultFreeUser
import com.peldetro.walkers.util.SharedPrefManager
import com.peldetro.walkers.util.applySlideAnimation
import com.peldetro.walkers.walkservice.model.LevelInfo
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class ChooseWalkPassFragment : Hilt_ChooseWalkPassFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws outside that
     * window, so any callback that runs after the view is gone and touches binding will fail.
     */
    private var _binding: FragmentChooseWalkpassBinding? = null

    /**
     * Created in onCreateView through a factory, so nothing may read it earlier. The
     * ViewModelProvider is keyed to this fragment, so a recreated view gets the same instance
     * back.
     */
    lateinit var viewModelFreeUser: LoginFreeUserViewModel

    val viewModel: ChooseWalkerViewModel by viewModels()

    /**
     * Activity-scoped, which lets a referral code stored by another screen reach this one.
     */
    val globalDataViewModel: GlobalDataViewModel by activityViewModels()

    private val binding get() = _binding!!

    /**
     * Taken from the latest profile and read later by the referral observer and
     * proceedToProfileScreen.
     */
    private var email: String? = null
    // One collector per flow: a new request cancels the previous one, so results are handled once
    private var verifyReferJob: Job? = null
    private var uploadJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseWalkpassBinding.inflate(inflater)

        val api = AppApi.createAuthApi()
        val factory = LoginFreeUserViewModelFactory(api)
        viewModelFreeUser = ViewModelProvider(this, factory)[LoginFreeUserViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData callbacks only fire once the view lifecycle starts, which is after the picker
        // listener below is attached. So restoring the saved unit by checking a radio button also
        // passes through changeDistanceUnit whenever the checked button changes.
        setupLoadingObserver()
        setupDistanceUnitObserver()
        setupProfileConfigObserver()
        setupDistanceUnitPicker()
        setupTotalWalkInfoObserver()
        setupStartWalkingObserver()
        setupSelectButton()
        setupVersionName()
        setupLogoutButton()
        uploadImage()
        observeProfile()
        observerAdsList()
        setupRedirectButton()
    }

    /**
     * All three icons open the same external page.
     */
    private fun setupRedirectButton() {
        binding.redirectIcon.setOnClickListener {
            openLink()
        }

        binding.redirectIcon1.setOnClickListener {
            openLink()
        }

        binding.redirectIcon2.setOnClickListener {
            openLink()
        }
    }

    fun openLink(){
        val url = "https://newm.io/app/?utm_source=walkers&utm_medium=app&utm_campaign=integration"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }



    private fun observeProfile() {

        // A null profile is ignored. Each non-null profile refreshes the email, the referral
        // check, the username and the ad visibility.
        viewModel.profile.observe(viewLifecycleOwner) {
            it?.let {
                email = it.email

                // Verify a pending referral code once the user's email is known; a later profile
                // replaces this observer rather than adding another
                globalDataViewModel.referralCodeData.removeObservers(viewLifecycleOwner)
                // observe delivers the current value at once, so a code that was stored before the
                // profile arrived is checked right away.
                globalDataViewModel.referralCodeData.observe(viewLifecycleOwner) { referral ->
                    val emailValue = email

                    // Both values must be present. An empty code counts as already used.
                    if (!emailValue.isNullOrEmpty() && !referral.isNullOrEmpty()) {

                        viewModelFreeUser.verifyReferralCode(emailValue, referral)
                        observeVerifyRefer()

                        // Resetting the code makes this observer fire again with an empty value,
                        // which the check above skips. Without the reset, the same code could be
                        // sent again.
                        globalDataViewModel.setReferralCode("")
                    }
                }

                setWalkerUsername(it.usernameDisplay)
                // When adsDisplay is true the ad view is shown and a fetch starts. The ad itself
                // is drawn by the collector in observerAdsList, not here.
                if (it.adsDisplay) {
                    binding.imgAds.visibility = View.VISIBLE
                    fetchAdsList()
                } else {
                    binding.imgAds.visibility = View.GONE
                }
            }
        }
    }

    fun observeVerifyRefer() {

        verifyReferJob?.cancel()
        verifyReferJob = lifecycleScope.launch {
            // Loading shows the spinner and Success only hides it. Error hides it and turns the
            // server body into a banner message.
            viewModelFreeUser.verifyReferResponse.collect { result ->
                when (result) {
                    is ResultFreeUser.Loading -> {
                        binding.loadingIndicator.visibility = View.VISIBLE
                    }

                    is ResultFreeUser.Success -> {
                        binding.loadingIndicator.visibility = View.GONE
                        Log.e("@@response", "${result.data}")
                    }

                    is ResultFreeUser.Error -> {
                        binding.loadingIndicator.visibility = View.GONE

                        // A null message becomes the text "null", which is not a JSON object, so
                        // getErrorMessage falls back to its default text.
                        var msg = getErrorMessage(result.message.toString())

                        msg?.let { showError(it) }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Returns the "message" field of a JSON error body, or the default text when the key is
     * missing or parsing throws. For example, {"message":"Code expired"} gives "Code expired",
     * while "Bad Request" throws and gives "Referred user not found".
     */
    fun getErrorMessage(jsonString: String): String {
        return try {
            val json = JSONObject(jsonString)
            json.optString("message", "Referred user not found")
        } catch (e: Exception) {
            e.printStackTrace()
            "Referred user not found"
        }
    }

    private fun observerAdsList() {

        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and starts again on return,
            // so ad results are only drawn while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.adsResponse.collect { result ->
                    when (result) {
                        is ResultFreeUser.Loading -> {
                            Log.e("@@response", "Loading ads")
                        }

                        is ResultFreeUser.Success -> {
                            // A null list is treated as empty, so nothing is shown.
                            val allResponses = result.data ?: emptyList()

                            val activeAds = allResponses.filter { it.active }

                            // Show a random active ad targeted at free users
                            if (activeAds.isNotEmpty()) {
                                // The type must match exactly, including case and the space.
                                val freeUserAds =
                                    activeAds.filter { it.adsType == "FREE USER" }

                                if (freeUserAds.isNotEmpty()) {
                                    // random() throws on an empty list, which is why the emptiness
                                    // check comes first.
                                    val randomSelected = freeUserAds.random()

                                    // Each Success replaces both the image and the click target
                                    // with a new random pick, so what the user taps always matches
                                    // what is shown.
                                    Glide.with(requireContext())
                                        .load(randomSelected.image)
                                        .into(binding.imgAds)

                                    Log.e("@@linkUrl", randomSelected.linkUrl)
                                    binding.imgAds.setOnClickListener {
                                        val intent = Intent(requireContext(), WebViewScreen::class.java)
                                        // The chosen ad's link goes to WebViewScreen under the
                                        // EXTRA_URL key.
                                        intent.putExtra("EXTRA_URL", randomSelected.linkUrl)
                                        startActivity(intent)
                                    }
                                }
                            }
                        }

                        is ResultFreeUser.Error -> {
                            Log.e("@@response", "Error loading ads: ${result.message}")
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    private fun fetchAdsList() {
        lifecycleScope.launch {
            val token = TokenStorage.getToken()
            val accessToken = token?.accessToken
            // No request is sent when no token is stored or it has no access token. In that case
            // the ad view stays visible but empty.
            if (accessToken != null) {
                viewModel.adsResponseList(accessToken, "5")

            }
        }
    }

    /**
     * If the permission is already granted the camera opens now. Otherwise
     * cameraPermissionLauncher's callback decides after the user answers.
     */
    private fun checkAndRequestCameraPermission() {
        val hasPermission = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        if (hasPermission) {
            openCamera()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun uploadImage() {

        // Tapping the profile picture starts an image change, while imgUpload leads to the profile
        // set-up screen instead of uploading anything.
        binding.profileImageWrapper.viewProfilePolygon.setOnClickListener {
            showImageSourceDialog()
        }

        binding.imgUpload.setOnClickListener {
            proceedToProfileScreen()
        }
    }

    private fun proceedToProfileScreen() {
        if (email.toString().length > 0) {
            var profileFragment = ProfileSetUpFragment.newInstance(
                email.toString(),
                ""
            )

            // The screen is replaced without adding to the back stack.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(
                    R.id.main_container,
                    profileFragment
                ).commit()
        }
    }


    private fun showImageSourceDialog() {
        val options = arrayOf<CharSequence>("Choose from Gallery", "Take a Photo")

        AlertDialog.Builder(requireContext()).setTitle("Select Image Source")
            .setItems(options) { dialog, which ->
                when (which) {
                    0 -> openGallery()
                    1 -> checkAndRequestCameraPermission()
                }
            }.show()
    }

    private fun openGallery() {
        galleryLauncher.launch("image/*")
    }

    private fun openCamera() {
        cameraLauncher.launch(null)
    }

    /**
     * Result launchers are registered as fields so that registration happens while the fragment is
     * being created, as the Activity Result API requires.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let { handleImageUri(it) }
        }

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openCamera()
            } else {
                showError("Camera permission is required to take photos.")
            }
        }

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            bitmap?.let { handleCameraBitmap(it) }
        }

    private fun handleImageUri(uri: Uri) {
        // The preview is shown before the upload starts and stays even if the upload later fails.
        binding.profileImageWrapper.viewProfilePolygon.setImageURI(uri)

        // The upload needs a real file, so a content URI that FileUtils can't resolve to a path
        // ends in an error banner.
        val filePath = uri.getFilePathFromUri()
        if (filePath != null) {
            val file = File(filePath)
            // With no stored token, an empty string is sent and the server decides what happens.
            val token = SharedPrefManager.getToken(requireContext()) ?: ""

            viewModelFreeUser.uploadProfileImage(token, "3600", file)

            // Collecting starts after the request is made, and observeUploadResult cancels any
            // earlier collector first.
            observeUploadResult()

        } else {
            showError("Failed to get file path")
        }
    }

    private fun Uri.getFilePathFromUri(): String? {
        return FileUtils.getPath(requireContext(), this)
    }

    private fun handleCameraBitmap(bitmap: Bitmap) {
        // The bitmap is saved to the media store so the camera path can reuse the gallery upload
        // path through a URI.
        binding.profileImageWrapper.viewProfilePolygon.setImageBitmap(bitmap)

        // A refused media store insert gives no URI
        val uri = getImageUriFromBitmap(requireContext(), bitmap)
        if (uri != null) handleImageUri(uri) else showError("Failed to get file path")
    }

    private fun getImageUriFromBitmap(context: Context, bitmap: Bitmap): Uri? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            byteArrayOutputStream
        )
        // Saves the bitmap to the device gallery titled "file" and returns its content URI as a
        // string, or null if the save fails.
        val path = MediaStore.Images.Media.insertImage(
            context.contentResolver,
            bitmap,
            "file",
            null
        )
        return path?.let { Uri.parse(it) }
    }

    private fun setupStartWalkingObserver() {
        // Only true moves on. False leaves the screen as it is.
        viewModel.walkingStartedSignal.observe(viewLifecycleOwner) { isStarted ->
            if (isStarted) {
                proceedToMainScreen()
            }
        }
    }

    private fun setupTotalWalkInfoObserver() {
        viewModel.walkInfo.observe(viewLifecycleOwner) { walkInfo ->
            populateTotalWalkData(walkInfo)
        }
    }

    private fun setupProfileConfigObserver() {
        viewModel.profileConfig.observe(viewLifecycleOwner) { result ->
            Log.e("profile--1", "${result.profile}")

            // This observer and observeProfile both write the username, so whichever delivers last
            // decides the text shown.
            loadWalkerImage(result.profile.image)
            setWalkerUsername(result.profile.usernameDisplay)
            populatePointsData(result.profile.levelInfo)
        }
    }

    private fun setupDistanceUnitObserver() {
        viewModel.distanceUnit.observe(
            viewLifecycleOwner, this::setPickedDistanceUnitRadioButton
        )
    }

    private fun setupLoadingObserver() {
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // Each true shows a new dialog under the tag. Each false dismisses the one that
                // findFragmentByTag returns.
                LoadingDialog.newInstance()
                    .show(
                        childFragmentManager, "LoadingDialog"
                    )
            } else {
                val fragment = childFragmentManager.findFragmentByTag(
                    "LoadingDialog"
                )
                if (fragment != null) {
                    (fragment as LoadingDialog).dismiss()
                }
            }
        }
    }

    private fun populatePointsData(levelInfo: LevelInfo?) {
        // A fresh loader wraps the same summary view each time and fills only its own section.
        // Points here, and distance and steps in populateTotalWalkData, update independently, and
        // a null levelInfo leaves the points section as it was.
        InfographicSummaryLoader(
            binding.chooseWalkerInfographicSummary
        ).apply {
            if (levelInfo != null) {
                populateThirdSection(
                    InfographicData(
                        getString(R.string.points), "${levelInfo.pointsEarned}"
                    )
                )
            }
        }
    }

    private fun setupVersionName() {
        binding.chooseWalkerVersionName.text = "v.1.14"
    }

    private fun populateTotalWalkData(walkInfo: WalkInfoInfographicData) {
        InfographicSummaryLoader(
            binding.chooseWalkerInfographicSummary
        ).apply {
            populateFirstSection(InfographicData(
                getString(
                    R.string.walked
                ), walkInfo.extractDistanceData()
            ))
            populateSecondSection(InfographicData(
                getString(
                    R.string.steps
                ), walkInfo.extractStepsData()
            ))
        }
    }

    private fun setupLogoutButton() {
        binding.btnLogout.setOnClickListener {
            showConfirmLogoutDialog()
        }
    }

    private fun showConfirmLogoutDialog() {
        LogoutDialog.newInstance().show(
            childFragmentManager, "LogoutDialog"
        )
    }

    private fun setWalkerUsername(name: String?) {
        binding.chooseWalkerUsernameTv.text = name
    }

    private fun loadWalkerImage(url: String) {
        // An empty URL keeps whatever image the view already has, including a just-picked preview.
        if (url.isNotEmpty()) {
            Glide.with(requireContext()).load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.profileImageWrapper.viewProfilePolygon)
        }
    }

    private fun setupSelectButton() {
        System.out.print("setupSelectButton-----")
        binding.chooseWalkerSelectBtn.setOnClickListener {
            viewModel.startWalking()
        }
    }

    private fun setupDistanceUnitPicker() {
        // Only the two known button ids change the unit. Any other id, such as the group being
        // cleared, is ignored.
        binding.chooseWalkerDistanceUnitGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.choose_walker_km_rb) {
                Log.d(TAG, "Kilometer radio button clicked"
                )
                viewModel.changeDistanceUnit(
                    DistanceUnit.KM
                )
            } else if (checkedId == R.id.choose_walker_miles_rb) {
                Log.d(TAG, "Miles radio button clicked"
                )
                viewModel.changeDistanceUnit(
                    DistanceUnit.MILES
                )
            }
        }
    }

    private fun setPickedDistanceUnitRadioButton(unit: DistanceUnit) {
        // Checking one button in the group unchecks the other. Other units leave the selection
        // unchanged.
        when (unit) {
            DistanceUnit.KM -> binding.chooseWalkerKmRb.isChecked = true
            DistanceUnit.MILES -> binding.chooseWalkerMilesRb.isChecked = true

            else -> {}

        }
    }

    private fun proceedToMainScreen() {
        val mainFragment = MainFragment.newInstance()

        // Uses the slide animation and no back stack, so Back does not return to this screen.
        requireActivity().supportFragmentManager.beginTransaction()
            .applySlideAnimation()
            .replace(
                R.id.main_container, mainFragment
            ).commit()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views, since the fragment can outlive its view.
        _binding = null
    }

    companion object {
        val TAG: String = ChooseWalkPassFragment::class.java.simpleName

        /**
         * Arguments start out as an empty bundle, and nothing is read from them here.
         */
        fun newInstance(): ChooseWalkPassFragment {
            val args = Bundle()
            val fragment = ChooseWalkPassFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun observeUploadResult() {
        uploadJob?.cancel()
        uploadJob = lifecycleScope.launch {
            viewModelFreeUser.uploadResult.collect { result ->
                when (result) {
                    is ResultFreeUser.Loading -> {
                        binding.loadingIndicator.visibility = View.VISIBLE
                    }

                    is ResultFreeUser.Success -> {
                        binding.loadingIndicator.visibility = View.GONE
                        Log.e("@@", "${result.data}")
                    }

                    is ResultFreeUser.Error -> {
                        binding.loadingIndicator.visibility = View.GONE
                        // A null error message falls back to a generic upload failure text.
                        showError(result.message ?: "Failed to upload image")
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Needs an attached context and a live view. Calling it after onDestroyView throws through the
     * binding getter.
     */
    fun showError(msg: String) {
        BannerAlert(
            context = requireContext(),
            parent = binding.root
        ).showError(msg)
    }
}
