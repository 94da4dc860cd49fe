/*
 * Builds the profile set-up screen: it shows a stored profile, uploads a profile image, links
 * Twitter or Discord accounts and saves a username before moving on to the walk pass screen.
 * Images come from the gallery or the camera, are turned into a File, and go to the upload call on
 * the fragment's LoginFreeUserViewModel. Linking is a chain of steps: a connect call returns a
 * redirect URL and request id, the URL opens in WebViewActivity, and on RESULT_OK the request id
 * is polled until the status resolves. The reqId field carries the id from the connect response to
 * the activity result. Each flow is collected in lifecycleScope through a Job field that is
 * cancelled before a new collector starts.
 */
package com.peldetro.walkers.profile

import android.app.Activity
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
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.peldetro.walkers.R
import com.peldetro.walkers.app.AppApi
import com.peldetro.walkers.app.WebViewActivity
import com.peldetro.walkers.choosewalker.ChooseWalkerViewModel
import com.peldetro.walkers.databinding.FragmentProfileSetUpBinding
import com.peldetro.walkers.login.GlobalDataViewModel
import com.peldetro.walkers.login.LoginIntroFragment
import com.peldetro.walkers.login.LoginFreeUserViewModel
import com.peldetro.walkers.login.LoginFreeUserViewModelFactory
import com.peldetro.walkers.util.BannerAlert
import com.peldetro.walkers.util.FileUtils
import com.peldetro.walkers.util.ResultFreeUser
import com.peldetro.walkers.util.SharedPrefManager
import com.peldetro.walkers.util.applySlideAnimation
import com.peldetro.walkers.walkpass.ChooseWalkPassFragment
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileSetUpFragment : Hilt_ProfileSetUpFragment() {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so the binding getter throws outside that window.
     */
    private var _binding: FragmentProfileSetUpBinding? = null
    private val binding get() = _binding!!
    /**
     * Starts as the fragment argument and is overwritten by every non-null profile the observer
     * receives.
     */
    private var email: String? = null
    /**
     * Starts as the argument and is replaced by the requestId of a successful connect response.
     * twitterAuthLauncher reads it when the WebView returns, so it must be set before
     * launchTwitterAuth runs.
     */
    private var reqId: String? = null
    /**
     * Assigned in onCreateView. Until then any use throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModelFreeUser: LoginFreeUserViewModel
    /**
     * Scoped to the activity, so its state is shared with the other fragments that replace this
     * one in main_container.
     */
    private val globalDataViewModel: GlobalDataViewModel by activityViewModels()
    /**
     * Scoped to this fragment. Only its profile LiveData is used here.
     */
    private val viewModel: ChooseWalkerViewModel by viewModels()
    // One collector per flow: a new tap cancels the previous one, so results are handled once
    private var twitterJob: Job? = null
    private var discordJob: Job? = null
    private var uploadJob: Job? = null
    private var saveProfileJob: Job? = null

    /**
     * Copies the arguments written by newInstance into the fields. Without arguments, both fields
     * stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            email = it.getString(ARG_EMAIL)
            reqId = it.getString(ARG_REQ_ID)
        }
    }

    /**
     * Activity result launchers are registered as property initializers, so they exist before the
     * fragment is created, as the result API requires. A cancelled pick yields a null Uri, which
     * is ignored.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let { handleImageUri(it) }
        }

    /**
     * Opens the camera only after the user grants access. A refusal shows a banner and does
     * nothing more.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openCamera()
            } else {
                showError("Camera permission is required to take photos.")
            }
        }

    /**
     * TakePicturePreview returns only an in-memory thumbnail bitmap, or null when the user backs
     * out.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
            bitmap?.let { handleCameraBitmap(it) }
        }

    /**
     * Inflates the layout and gets the view model. ViewModelProvider keyed on this fragment
     * returns the existing instance when the view is recreated, so a new API and factory are only
     * used the first time.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentProfileSetUpBinding.inflate(inflater)
        val api = AppApi.createAuthApi()
        val factory = LoginFreeUserViewModelFactory(api)
        viewModelFreeUser =
            ViewModelProvider(this, factory).get(LoginFreeUserViewModel::class.java)
        return binding.root
    }

    /**
     * Registers the back handler against this fragment's lifecycle, so it stops applying once the
     * fragment is destroyed. While it is active, the back button returns to the login intro
     * screen.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backToLoginIntroScreen()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Replaces the container without adding to the back stack, so this screen cannot be reached
     * again with back.
     */
    private fun backToLoginIntroScreen() {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, LoginIntroFragment.newInstance()).commit()
    }

    /**
     * Wires every click listener and the profile observer. Nothing is requested from the network
     * until the user taps something.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLoginBtn()
        connectTwitter()
        connectDiscord()
        uploadImage()
        observeProfile()
    }

    /**
     * Each non-null profile fills the email and username fields and the image. A null emission is
     * only logged.
     */
    private fun observeProfile() {
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            Log.e("observeProfile 11", profile.toString())
            profile?.let {
                binding.loginEmailEdt.setText(it.email)
                binding.edtUserName.setText(it.firstname)
                loadWalkerImage(it.image)
                email = it.email
                Log.e("observeProfile 22", email.toString())
            }
        }
    }

    /**
     * An empty URL leaves the current image in place instead of clearing it.
     */
    private fun loadWalkerImage(url: String) {
        if (url.isNotEmpty()) {
            Glide.with(requireContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.imgUploadImage)
        }
    }

    /**
     * Skips the permission prompt when access is already granted. Otherwise the result arrives in
     * cameraPermissionLauncher.
     */
    private fun checkAndRequestCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        } else {
            cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
        }
    }

    private fun uploadImage() {
        binding.imgUploadImage.setOnClickListener {
            showImageSourceDialog()
        }
    }

    /**
     * The indexes in the when block follow the order of the options array, so reordering the array
     * also means changing the branches.
     */
    private fun showImageSourceDialog() {
        val options = arrayOf("Choose from Gallery", "Take a Photo")
        AlertDialog.Builder(requireContext())
            .setTitle("Select Image Source")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> openGallery()
                    1 -> checkAndRequestCameraPermission()
                }
            }
            .show()
    }

    private fun openGallery() {
        galleryLauncher.launch("image/*")
    }

    private fun openCamera() {
        cameraLauncher.launch(null)
    }

    /**
     * Shows the picked image before uploading it. The File comes from the resolved path when
     * FileUtils finds one, otherwise from a copy in the cache. A missing token is sent as an empty
     * string.
     */
    private fun handleImageUri(uri: Uri) {
        binding.imgUploadImage.setImageURI(uri)

        // Convert Uri to file path
        val filePath = getFilePathFromUri(uri)
        val file = if (filePath != null) {
            File(filePath)
        } else {
            getFileFromUri(uri) // fallback method for cache file
        }

        // The exists check also catches the cache copy whose stream could not be opened. In that
        // case no file was written.
        if (file != null && file.exists()) {
            val token = SharedPrefManager.getToken(requireContext()) ?: ""
            Log.e("uploadProfileImage", "--------uploadProfileImage--------")
            viewModelFreeUser.uploadProfileImage(token, "3600", file)
            // Each upload starts a collector in lifecycleScope that replaces the one of the
            // previous upload.
            observeUploadResult()
        } else {
            showError("Failed to get file path")
        }
    }

    // Fallback: Copy content to cache and create a file
    private fun getFileFromUri(uri: Uri): File? {
        return try {
            val context = requireContext()
            val inputStream = context.contentResolver.openInputStream(uri)
            val tempFile = File(context.cacheDir, "temp_image_${UUID.randomUUID()}.jpg")
            inputStream?.use { input ->
                tempFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            tempFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Camera bitmaps go through the same Uri path as gallery picks, so both sources share one
     * upload route.
     */
    private fun handleCameraBitmap(bitmap: Bitmap) {
        binding.imgUploadImage.setImageBitmap(bitmap)

        // Store the bitmap in the media store and upload it through its Uri; a refused insert
        // gives no Uri
        val uri = getImageUriFromBitmap(requireContext(), bitmap)
        if (uri != null) handleImageUri(uri) else showError("Failed to get file path")
    }

    /**
     * insertImage returns the new item's content URI as a string, or null when the insert fails.
     * That null becomes a null Uri here.
     */
    private fun getImageUriFromBitmap(context: Context, bitmap: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path =
            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "file", null)
        return path?.let { Uri.parse(it) }
    }


    /**
     * The connect call passes true as its last flag, while the disconnect listener wired at the
     * end passes false. Without a stored token a tap does nothing.
     */
    private fun connectTwitter() {
        binding.imgTwitter.setOnClickListener {
            val token = SharedPrefManager.getToken(requireContext())
            if (token != null) {
                viewModelFreeUser.connectTwitter(token, "5", "", true)
                observeTwitterResponse()
            }
        }
        disconnectTwitter()
    }

    /**
     * Sends the same call with the flag set to false and starts no collector of its own.
     */
    private fun disconnectTwitter() {
        Log.e("disconnectTwitter 1", "1")
        binding.bgDisconnect.setOnClickListener {
            val token = SharedPrefManager.getToken(requireContext())
            if (token != null) {
                viewModelFreeUser.connectTwitter(token, "5", "", false)
            }
        }
    }

    private fun connectDiscord() {
        binding.imgDiscord.setOnClickListener {
            val token = SharedPrefManager.getToken(requireContext())
            if (token != null) {
                viewModelFreeUser.connectDiscord(token, "5")
                observeDiscordResponse()
            }
        }
    }

    /**
     * On success there are three cases. A redirect URL stores the requestId and opens the WebView.
     * No URL with twitterConnect false is treated as a completed disconnect, which hides the tick
     * and the disconnect button. Any other result shows an error and hides the same views. A null
     * payload makes the !! throw.
     */
    private fun observeTwitterResponse() {
        twitterJob?.cancel()
        twitterJob = lifecycleScope.launch {
            viewModelFreeUser.twitterResponse.collect { user ->
                when (user) {
                    is ResultFreeUser.Loading -> {
                        binding.loadingIndicator.visibility = View.VISIBLE
                    }

                    is ResultFreeUser.Success -> {
                        Log.e("observeTwitterResponse 1", user.data.toString())
                        binding.loadingIndicator.visibility = View.GONE
                        val twitterUrl = user.data!!.redirectUrl
                        if (twitterUrl != null) {
                            reqId = user.data!!.requestId
                            launchTwitterAuth(twitterUrl)
                        } else if (user.data!!.twitterConnect == false) {
                            binding.bgDisconnect.visibility = View.GONE
                            binding.imgTickX.visibility = View.GONE
                        } else {
                            showError("Twitter URL not found")
                            binding.bgDisconnect.visibility = View.GONE
                            binding.imgTickX.visibility = View.GONE
                        }
                    }

                    is ResultFreeUser.Error -> {
                        Log.e("observeTwitterResponse 2", user.message.toString())
                        binding.loadingIndicator.visibility = View.GONE
                        showError(user.message ?: "Failed to connect to Twitter")
                    }
                }
            }
        }
    }

    /**
     * The upload result only toggles the loading indicator and is logged. Neither the image nor
     * the user sees an error.
     */
    private fun observeUploadResult() {
        uploadJob?.cancel()
        uploadJob = lifecycleScope.launch {
            viewModelFreeUser.uploadResult.collect { user ->
                when (user) {
                    is ResultFreeUser.Loading -> {
                        binding.loadingIndicator.visibility = View.VISIBLE
                    }

                    is ResultFreeUser.Success -> {
                        binding.loadingIndicator.visibility = View.GONE
                        Log.e("observeUploadResult", "Success: ${user.data}")
                    }

                    is ResultFreeUser.Error -> {
                        binding.loadingIndicator.visibility = View.GONE
                        Log.e(
                            "observeUploadResult",
                            "Error: ${user.message ?: "Failed to upload image"}"
                        )
                    }
                }
            }
        }
    }


    /**
     * Discord reuses launchTwitterAuth, so its WebView result goes through twitterAuthLauncher and
     * the same status poll. Unlike the Twitter handler, an empty URL also counts as not found.
     */
    private fun observeDiscordResponse() {
        discordJob?.cancel()
        discordJob = lifecycleScope.launch {
            viewModelFreeUser.discordResponse.collect { user ->
                when (user) {
                    is ResultFreeUser.Loading -> {
                        binding.loadingIndicator.visibility = View.VISIBLE
                    }

                    is ResultFreeUser.Success -> {
                        binding.loadingIndicator.visibility = View.GONE
                        val discordUrl = user.data!!.redirectUrl
                        if (discordUrl != null && discordUrl.isNotEmpty()) {
                            reqId = user.data!!.requestId
                            launchTwitterAuth(discordUrl)
                        } else {
                            showError("Discord URL not found")
                        }
                    }

                    is ResultFreeUser.Error -> {
                        binding.loadingIndicator.visibility = View.GONE
                        showError(user.message ?: "Failed to connect to Discord")
                    }
                }
            }
        }
    }

    /**
     * Every emission, Loading included, increments attemptCount. With maxAttempts at 3, the third
     * emission ends the poll whatever its type. Up to that point, each unresolved emission waits
     * 15 seconds and calls checkRequestStatus again. The collector stays suspended in delay during
     * the wait.
     */
    private fun observeStatusTillSuccess(reqId: String) {
        var attemptCount = 0
        val maxAttempts = 3  // Total calls: 1st + 2 retries

        lifecycleScope.launch {
            viewModelFreeUser.checkRequestStatus(reqId)

            viewModelFreeUser.statusResponse.collect { user ->
                when (user) {
                    is ResultFreeUser.Loading -> {
                        binding.loadingIndicator.visibility = View.VISIBLE
                    }

                    is ResultFreeUser.Success -> {
                        // A null payload matches neither branch, and the emission only counts
                        // toward the retry limit.
                        val statusResponse = user.data

                        if (
                            statusResponse?.statusCode == "200" &&
                            statusResponse?.status == "SUCCESS"
                        ) {
                            // ✅ API success – stop calling further
                            binding.loadingIndicator.visibility = View.GONE
                            if (reqId.isNotEmpty()) {
                                SharedPrefManager.saveRequestId(
                                    requireContext(),
                                    reqId
                                )
                            }
                            // hostType decides which tick is shown. Any value other than TWITTER
                            // is treated as Discord.
                            val host = user.data!!.data!!.hostType
                            if (host == "TWITTER") {
                                binding.imgTickX.visibility = View.VISIBLE
                                binding.bgDisconnect.visibility = View.VISIBLE
                            } else {
                                binding.imgRightDiscord.visibility = View.VISIBLE
                            }
                            // cancel() does not leave the lambda, so the retry block below still
                            // runs. Its delay then throws CancellationException on the cancelled
                            // job before another check is sent.
                            cancel() // Stop collecting

                        } else if (
                            statusResponse?.statusCode == "000" &&
                            statusResponse?.status == "FAILED"
                        ) {
                            // ❌ API failed – stop calling further
                            binding.loadingIndicator.visibility = View.GONE
                            binding.bgDisconnect.visibility = View.GONE
                            binding.imgTickX.visibility = View.GONE
                            // The FAILED case hides the Twitter views even for a Discord request.
                            cancel() // Stop collecting
                        }
                    }

                    is ResultFreeUser.Error -> {
                        // No cancel here — we wait and retry
                        binding.loadingIndicator.visibility = View.GONE
                    }
                }

                // Retry logic if still not resolved
                attemptCount++
                if (attemptCount < maxAttempts) {
                    delay(15000) // wait 15 seconds
                    viewModelFreeUser.checkRequestStatus(reqId)
                } else {
                    binding.loadingIndicator.visibility = View.GONE
                    cancel() // Stop after max attempts
                }
            }
        }
    }


    /**
     * Reads the reqId field at result time, so the id from the latest successful connect response
     * is polled. A null field turns into the text "null".
     */
    private val twitterAuthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val requestId = reqId.toString()
                observeStatusTillSuccess(requestId)
            } else {
                showError("Twitter authentication failed")
            }
        }

    /**
     * The URL is passed to WebViewActivity as the extra named extra_url. The activity's result
     * comes back to twitterAuthLauncher.
     */
    private fun launchTwitterAuth(url: String) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("extra_url", url)
        twitterAuthLauncher.launch(intent)
    }

    /**
     * Builds a new BannerAlert on each call. It needs a live binding, so it must only run while
     * the view exists.
     */
    private fun showError(msg: String) {
        BannerAlert(requireContext(), binding.root).showError(msg)
    }

    /**
     * The button is disabled on tap to block repeat submissions. It is enabled again when the name
     * is empty or when the save returns Success or Error. If no token is stored, no request starts
     * and the button stays disabled.
     */
    private fun setupLoginBtn() {
        binding.btnContinue.setOnClickListener {
            binding.btnContinue.isEnabled = false
            // The username field must be non-empty before the profile is saved.
            val userName = binding.edtUserName.text.toString()
            if (userName.isNotEmpty()) {
                Log.e("setOnClickListener", userName)
                saveProfileApi()
            } else {
                binding.btnContinue.isEnabled = true
                showError("Enter your username")
            }
        }
    }

    /**
     * The username is read again from the field here, after setupLoginBtn has checked that it is
     * not empty.
     */
    private fun saveProfileApi() {
        val token = SharedPrefManager.getToken(requireContext())
        if (token != null) {
            viewModelFreeUser.saveProfile(token, "5", binding.edtUserName.text.toString())
            observeSaveProfileResponse()
        }
    }


    /**
     * Only Success moves on to the next screen. An Error re-enables the button so the user can try
     * again.
     */
    private fun observeSaveProfileResponse() {
        saveProfileJob?.cancel()
        saveProfileJob = lifecycleScope.launch {
            viewModelFreeUser.saveProfileResponse.collect { user ->
                when (user) {
                    is ResultFreeUser.Loading -> {
                        binding.loadingIndicator.visibility = View.VISIBLE
                    }

                    is ResultFreeUser.Success -> {
                        binding.btnContinue.isEnabled = true
                        binding.loadingIndicator.visibility = View.GONE
                        Log.e("observeSaveProfileResponse", user.data.toString())
                        proceedToChooseWalkPassScreen()
                    }

                    is ResultFreeUser.Error -> {
                        binding.btnContinue.isEnabled = true
                        binding.loadingIndicator.visibility = View.GONE
                        showError(user.message ?: "Failed to connect to Twitter")
                    }
                }
            }
        }
    }

    /**
     * Marks the shared login state as not a walker login before replacing this screen. Fragments
     * reading GlobalDataViewModel then see the flag once the new screen is in place.
     */
    private fun proceedToChooseWalkPassScreen() {
        globalDataViewModel.isWalkerUserLogin(false)
        val fragment = ChooseWalkPassFragment.newInstance()
        requireActivity().supportFragmentManager.beginTransaction()
            .applySlideAnimation()
            .replace(R.id.main_container, fragment)
            .commit()
    }


    /**
     * Keys used both by newInstance and by onCreate to pass the email and request id through the
     * arguments Bundle.
     */
    companion object {
        private const val ARG_EMAIL = "email"
        private const val ARG_REQ_ID = "reqId"

        /**
         * Putting the values in arguments, not in fields, lets them survive the fragment being
         * recreated by the system.
         */
        fun newInstance(email: String, reqId: String): ProfileSetUpFragment {
            val fragment = ProfileSetUpFragment()
            val args = Bundle()
            args.putString(ARG_EMAIL, email)
            args.putString(ARG_REQ_ID, reqId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A null result makes handleImageUri fall back to copying the content into the cache.
     */
    private fun getFilePathFromUri(uri: Uri): String? {
        return FileUtils.getPath(requireContext(), uri)
    }

    /**
     * Drops the view references when the view goes away. Any binding access after this throws
     * until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
