/*
 * Runs the login screen, with a walker tab (email and password, or a QR code) and a free-user tab
 * (an email that starts OTP sign-up, or a typed 8-character code). QR logins go through
 * LoginViewModel and come back as LiveData. Every other request goes through
 * LoginFreeUserViewModel, whose result flows are collected in lifecycleScope coroutines. Each
 * success saves tokens through SharedPrefManager and/or TokenStorage, sets the walker-login flag
 * on the activity-scoped GlobalDataViewModel, and replaces main_container with the next screen.
 * The typed-code path chains verifyOtp, then otpResponse, then fetchAuthToken, then authResponse
 * before it navigates, and the login button stays disabled until the last step reports back.
 */
package com.peldetro.walkers.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.peldetro.walkers.LoadingDialog
import com.peldetro.walkers.R
import com.peldetro.walkers.app.AppApi
import com.peldetro.walkers.authentication.Token
import com.peldetro.walkers.authentication.TokenStorage
import com.peldetro.walkers.choosewalker.ChooseWalkerFragment
import com.peldetro.walkers.databinding.FragmentLoginIntroBinding
import com.peldetro.walkers.main.MainFragment
import com.peldetro.walkers.profile.ProfileSetUpFragment
import com.peldetro.walkers.qrscan.model.BarcodeFormat
import com.peldetro.walkers.qrscan.model.QRResult
import com.peldetro.walkers.qrscan.model.ScannerConfig
import com.peldetro.walkers.qrscan.ui.ScanCustomCode
import com.peldetro.walkers.util.BannerAlert
import com.peldetro.walkers.util.ResultFreeUser
import com.peldetro.walkers.util.SharedPrefManager
import com.peldetro.walkers.walkpass.ChooseWalkPassFragment

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * The tab choice in isWalkerSelected decides which fields are shown. Through the button label, it
 * also decides which request a click on the login button sends.
 */
@AndroidEntryPoint
class LoginIntroFragment : Hilt_LoginIntroFragment() {

    private var _binding: FragmentLoginIntroBinding? = null
    /**
     * The non-null assertion means binding may only be read between onCreateView, which sets
     * _binding, and onDestroyView, which clears it.
     */
    private val binding get() = _binding!!
    private val viewModel: LoginViewModel by viewModels()
    private var isApiInProgress = false
    private var reqId: String? = null
    /**
     * Starts as true, so the walker tab is what applyTextViewThemes shows first.
     */
    private var isWalkerSelected = true
    private val globalDataViewModel: GlobalDataViewModel by activityViewModels()
    /**
     * Assigned in onCreateView from a factory that wraps the auth API, so it cannot be read before
     * the view is created.
     */
    lateinit var viewModelFreeUser: LoginFreeUserViewModel
    // One collector per flow: a new submit cancels the previous one, so results are handled once
    private var loginJob: Job? = null
    private var walkerLoginJob: Job? = null
    private var otpJob: Job? = null
    private var authJob: Job? = null

    companion object {
        /**
         * Arguments are set to an empty Bundle; nothing in this fragment reads them.
         */
        fun newInstance() = LoginIntroFragment().apply {
            arguments = Bundle()
        }
    }


    /**
     * Registered as a field initializer so the launcher exists before the fragment is started, as
     * the Activity Result API requires. A user cancel is ignored.
     */
    private val scanQrCodeLauncher =
        registerForActivityResult(ScanCustomCode()) { result ->
            when (result) {
                is QRResult.QRSuccess -> {
                    // The raw QR text goes to LoginViewModel, and the outcome returns through
                    // userLoginReport in observeAuthentication.
                    handleQrCodeResult(result.content.rawValue)
                }

                is QRResult.QRUserCanceled -> {

                }

                is QRResult.QRMissingPermission -> {
                    showCameraPermissionError()
                }

                is QRResult.QRError -> {
                    showErrorMsg()
                }
            }

        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLoginIntroBinding.inflate(inflater)
        // Create ViewModel instance using the Factory
        val api = AppApi.createAuthApi()
        val loginFreeUserViewModelFactory = LoginFreeUserViewModelFactory(api)
        viewModelFreeUser = ViewModelProvider(this, loginFreeUserViewModelFactory).get(
            LoginFreeUserViewModel::class.java
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers use viewLifecycleOwner, so a value the LiveData already holds is
        // delivered again to each new view once it starts.
        observeAuthentication()
        observeLoading()

        setupLoginScanQrBtn()
        setupLoginEmailFragment()
        // Besides styling the tabs, this clears the three inputs and sets the button label that
        // the login click handler compares against "Login".
        applyTextViewThemes()
        setupTextViewClickListeners()
    }

    private fun setupLoginScanQrBtn() {
        binding.loginIntroQrBtn.setOnClickListener {
            // Only the QR format is accepted, with haptic feedback on a successful scan.
            scanQrCodeLauncher.launch(
                ScannerConfig.build {
                    setBarcodeFormats(arrayListOf(BarcodeFormat.FORMAT_QR_CODE))
                    setHapticSuccessFeedback(true)
                }
            )
        }
    }


    /**
     * Collects the result of loginWithEmail. On Success it re-enables the button, stores the
     * requestId and opens the OTP screen. On Error it shows the server message.
     */
    private fun observeLoginResponse() {
        loginJob?.cancel()
        loginJob = lifecycleScope.launch {
            viewModelFreeUser.loginResponse.collect { result ->
                when (result) {
                    is ResultFreeUser.Loading -> {
                        binding.loadingIndicator.visibility = View.VISIBLE
                    }

                    is ResultFreeUser.Success -> {
                        binding.loadingIndicator.visibility = View.GONE
                        val response = result.data
                        resetLoginButtonState()
                        // Success must carry data here. An empty requestId is not saved, but it is
                        // still passed on to the OTP screen.
                        if (response!!.data.requestId.isNotEmpty()) {
                            SharedPrefManager.saveRequestId(
                                requireContext(),
                                response.data.requestId
                            )
                        }
                        proceedToEnterOtpScreen(response.data.requestId)
                    }

                    is ResultFreeUser.Error -> {
                        binding.loadingIndicator.visibility = View.GONE
                        resetLoginButtonState()
                        try {
                            // The error text is expected to be JSON with a "message" field. If it
                            // is not, a generic banner is shown.
                            val jsonObject = JSONObject(result.message.toString())
                            val msg = jsonObject.getString("message")
                            Log.e("Error:-", msg)

                            showError(msg)

                        } catch (e: Exception) {
                            Log.e("Error Parsing:-", "${e.localizedMessage ?: "Unknown error"}")
                            showError("Login Failed")
                        }
                    }
                }
            }
        }
    }

    // Observe loading state
    private fun observeLoading() {
        // Drives the dialog for LoginViewModel's QR request; the free-user flows toggle the inline
        // loadingIndicator instead.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            // Toggle loading spinner or overlay
            if (isLoading) {
                // A true shows the dialog under this tag unless one is already showing; a false
                // dismisses the one that findFragmentByTag returns.
                LoadingDialog.newInstance().show(childFragmentManager, "LoadingDialog")
            } else {
                val dialog =
                    childFragmentManager.findFragmentByTag("LoadingDialog") as LoadingDialog?
                dialog?.dismiss()
            }
        }
    }

    // Observe user login authentication
    private fun observeAuthentication() {
        // Handles the outcome of loginViaQrCode. Example: hasWalked true with a non-null character
        // opens MainFragment, while hasWalked false, or a null character, opens
        // ChooseWalkerFragment.
        viewModel.userLoginReport.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UserLoginReport.Success -> {
                    // A missing token skips saving but still logs the user in.
                    result.token?.let {
                        SharedPrefManager.saveToken(
                            requireContext(),
                            it.accessToken
                        )
                    }
                    // Marks the session as a walker login; proceedToWalkerUserScreen sets the same
                    // flag again.
                    globalDataViewModel.isWalkerUserLogin(true)

                    if (result.hasWalked && result.character != null) {
                        proceedToMainScreen()
                    } else {
                        proceedToWalkerUserScreen()
                    }
                }

                is UserLoginReport.QRError -> showInvalidQrMsg()
                else -> showErrorMsg()
            }
        }
    }


    private fun showCameraPermissionError() {
        Toast.makeText(
            requireContext(),
            getString(R.string.please_enable_camera_permission),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun showErrorMsg() {
        Toast.makeText(requireContext(), getString(R.string.error), Toast.LENGTH_SHORT).show()
    }

    private fun showInvalidQrMsg() {
        Toast.makeText(requireContext(), getString(R.string.invalid_qr_code), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Shows a banner over this fragment's root view; the flow collectors use it for server and
     * validation messages.
     */
    fun showError(msg: String) {
        BannerAlert(
            requireContext(),
            binding.root
        ).showError(msg)
    }


    // Set up the email input and the login button
    private fun setupLoginEmailFragment() {
        binding.loginEmailEmailEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val inputText = s.toString()
                if (inputText.contains(" ")) {
                    val noSpaceText = inputText.replace(" ", "")
                    binding.loginEmailEmailEt.setText(noSpaceText)
                    binding.loginEmailEmailEt.setSelection(binding.loginEmailEmailEt.text!!.length) // Move cursor to the end
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The mode is read from the button label set in applyTextViewThemes, so the walker branch
        // runs only while R.string.login resolves to exactly "Login".
        binding.loginIntroEmailBtn.setOnClickListener {
            val loginText = binding.loginEmailEmailEt.text.toString()
            val loginBtnText = binding.loginIntroEmailBtn.text.toString()

            if (loginBtnText == "Login"){
                disableLoginButton()
                // The password is sent as typed, including empty, because the walker tab does no
                // local check before the request.
                val userPassword = binding.loginEmailPasswordEt.text.toString()
                viewModelFreeUser.walkerLogin(loginText, userPassword)
                observeWalkerLoginResponse()
            }else {
                // Free-user input is tried in order: empty, then the platform email pattern, then
                // an exact length of 8. Example: "12345678" fails the email pattern, has length 8
                // and goes to verifyOtp; "1234567" fails both and shows the banner. The length
                // test counts characters, so "abcdefgh" also goes to verifyOtp.
                if (loginText.isEmpty()) {
                    showError("Input cannot be empty")
                } else if (isValidEmail(loginText)) {
                    disableLoginButton()
                    viewModelFreeUser.loginWithEmail(loginText)
                    observeLoginResponse()
                    // A referral code is stored only when one was typed, and the walker success
                    // path stores it again.
                    if (binding.enterReferralEdt.text.toString().isNotEmpty())
                        globalDataViewModel.setReferralCode(binding.enterReferralEdt.text.toString())
                } else if (loginText.length == 8) {
                    disableLoginButton()
                    // The typed code is sent with two empty strings; the reply arrives through
                    // observeOtpResponse.
                    viewModelFreeUser.verifyOtp(loginText, "", "")
                    observeOtpResponse()
                    if (binding.enterReferralEdt.text.toString().isNotEmpty())
                        globalDataViewModel.setReferralCode(binding.enterReferralEdt.text.toString())
                } else {
                    showError("Please enter a valid email or an 8-digit code")
                }
            }

        }
    }

    /**
     * Collects the email-and-password login. On Success it stores the referral code, saves the
     * access token to preferences, saves the full Token to TokenStorage and opens the walker
     * screen. A Success with null data re-enables the button but does not navigate.
     */
    private fun observeWalkerLoginResponse() {
        walkerLoginJob?.cancel()
        walkerLoginJob = lifecycleScope.launch {
            viewModelFreeUser.walkerLoginResponse.collect { result ->
                when (result) {
                    is ResultFreeUser.Loading -> {
                        binding.loadingIndicator.visibility = View.VISIBLE
                    }

                    is ResultFreeUser.Success -> {
                        binding.loadingIndicator.visibility = View.GONE
                        if (binding.enterReferralEdt.text.toString().isNotEmpty())
                            globalDataViewModel.setReferralCode(binding.enterReferralEdt.text.toString())
                        resetLoginButtonState()
                        val response = result.data
                        if (response != null) {
                            response.accessToken?.let {
                                SharedPrefManager.saveToken(
                                    requireContext(),
                                    it
                                )
                            }
                            // All three token fields are required here; the non-null assertions
                            // throw if the response lacks any of them.
                            val token = Token(
                                response.accessToken!!,
                                response.expiresDate!!,
                                response.refreshToken!!
                            )
                            TokenStorage.saveToken(token)
                            proceedToWalkerUserScreen()
                        }
                    }

                    is ResultFreeUser.Error -> {
                        binding.loadingIndicator.visibility = View.GONE
                        resetLoginButtonState()
                        try {
                            val jsonObject = JSONObject(result.message.toString())
                            val msg = jsonObject.getString("message")
                            Log.e("Error:-", msg)

                            showError(msg)

                        } catch (e: Exception) {
                            Log.e("Error Parsing:-", "${e.localizedMessage ?: "Unknown error"}")
                            showError("Login Failed")
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the reply to verifyOtp. On Success it starts the token fetch and its collector,
     * then saves a non-empty requestId. On Error it re-enables the button and shows the server
     * message.
     */
    private fun observeOtpResponse() {
        otpJob?.cancel()
        otpJob = lifecycleScope.launch {
            viewModelFreeUser.otpResponse.collect { result ->
                when (result) {
                    is ResultFreeUser.Loading -> {
                        binding.loadingIndicator.visibility = View.VISIBLE
                    }

                    is ResultFreeUser.Success -> {
                        binding.loadingIndicator.visibility = View.GONE
                        // On OTP success the login button stays disabled. It is re-enabled only
                        // once authResponse reports Success or Error.
                        val response = result.data!!
                        // The tokenId and requestId from the OTP reply are exchanged for auth
                        // tokens; that result is read by observeAuthResponse.
                        viewModelFreeUser.fetchAuthToken(
                            response.data!!.tokenId,
                            response.data!!.requestId
                        )
                        // isProfile is captured now and later decides between the walk-pass screen
                        // and profile setup.
                        observeAuthResponse(response.data!!.isProfile)
                        if (response.data!!.requestId.isNotEmpty())
                            SharedPrefManager.saveRequestId(
                                requireContext(),
                                response.data!!.requestId
                            )
                    }

                    is ResultFreeUser.Error -> {
                        binding.loadingIndicator.visibility = View.GONE
                        resetLoginButtonState()
                        try {
                            val jsonObject = JSONObject(result.message.toString())
                            val msg = jsonObject.getString("message")
                            Log.e("Error:-", msg)

                            showError(msg)

                        } catch (e: Exception) {
                            Log.e("Error Parsing:-", "${e.localizedMessage ?: "Unknown error"}")
                            showError("Login Failed")
                        }

                    }
                }
            }
        }
    }


    /**
     * Collects the token exchange started from observeOtpResponse. Success saves the tokens, marks
     * the session as a free-user login and navigates. Error shows the server's "message" field, or
     * "Login Failed" if the text is not JSON with that field.
     */
    fun observeAuthResponse(isProfile: Boolean) {
        authJob?.cancel()
        authJob = lifecycleScope.launch {
            viewModelFreeUser.authResponse.collect { result ->
                when (result) {
                    is ResultFreeUser.Loading -> binding.loadingIndicator.visibility = View.VISIBLE
                    is ResultFreeUser.Success -> {
                        binding.loadingIndicator.visibility = View.GONE
                        resetLoginButtonState()
                        val response = result.data
                        response!!.let {
                            SharedPrefManager.saveToken(requireContext(), it.accessToken)

                            // Reads the token back only to log that it is present.
                            SharedPrefManager.getToken(requireContext())?.let {
                                Log.d("MainActivity", "Token saved")
                            }
                            // Launched as its own coroutine, so the navigation below goes ahead
                            // without waiting for this save.
                            lifecycleScope.launch {
                                TokenStorage.saveToken(
                                    Token(
                                        response.accessToken, response.expiresDate, response
                                            .refreshToken
                                    )
                                )
                            }
                            globalDataViewModel.isWalkerUserLogin(false)
                            // Example: isProfile true opens ChooseWalkPassFragment, and false
                            // opens ProfileSetUpFragment.
                            if (isProfile) {
                                proceedToChooseWalkPassScreen()
                            } else {
                                proceedToProfileScreen()
                            }

                        }
                    }

                    is ResultFreeUser.Error -> {
                        binding.loadingIndicator.visibility = View.GONE
                        resetLoginButtonState()
                        try {
                            showError(JSONObject(result.message.toString()).getString("message"))
                        } catch (e: Exception) {
                            showError("Login Failed")
                        }
                    }
                }
            }
        }
    }

    /**
     * Each proceed method replaces main_container without addToBackStack, so Back does not return
     * to this login screen.
     */
    fun proceedToProfileScreen() {
        val fragment = ProfileSetUpFragment.newInstance("", "")

        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, fragment).commit()
    }

    /**
     * Sets the free-user flag again, repeating the call made in observeAuthResponse.
     */
    fun proceedToChooseWalkPassScreen() {
        globalDataViewModel.isWalkerUserLogin(false)
        val fragment = ChooseWalkPassFragment.newInstance()

        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, fragment).commit()
    }

    fun proceedToWalkerUserScreen() {
        globalDataViewModel.isWalkerUserLogin(true)
        val fragment = ChooseWalkerFragment.newInstance()
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, fragment).commit()
    }


    /**
     * Uses the platform's EMAIL_ADDRESS pattern on the whole input, which has already had its
     * spaces removed by the TextWatcher.
     */
    private fun isValidEmail(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * The scanned text is passed through unchanged; LoginViewModel decides whether it is a valid
     * login code.
     */
    private fun handleQrCodeResult(url: String) {
        viewModel.loginViaQrCode(url)
    }

    /**
     * The email is read again from the input field, not from the response. If the field has been
     * cleared by the time the response arrives, a toast is shown and the screen stays.
     */
    fun proceedToEnterOtpScreen(requestId: String) {
        val email = binding.loginEmailEmailEt.text.toString().trim()
        val referralCode = binding.enterReferralEdt.text.toString().trim()
        // The trimmed referral code is logged and then passed to EnterOtpFragment along with the
        // email and requestId.
        Log.e("@@referCode", referralCode)

        if (email.isNotEmpty()) {
            val fragment = EnterOtpFragment.newInstance(email, requestId, referralCode)
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, fragment).commit()
        } else {
            // Show a toast if the email is empty
            Toast.makeText(requireContext(), getString(R.string.please_enter_valid_email), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun proceedToMainScreen() {
        val fragment = MainFragment.newInstance()
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, fragment).commit()
    }


    /**
     * The three inputs are cleared first, so text typed on one tab never carries over to the
     * other. The walker tab shows the password field, the divider and the QR button, and the
     * free-user tab hides all three.
     */
    private fun applyTextViewThemes() {
        binding.loginEmailEmailTl.editText?.setText("")
        binding.loginEmailPasswordTl.editText?.setText("")
        binding.enterReferralTl.editText?.setText("")
        if (isWalkerSelected) {
            // Walker tab selected
            binding.loginEmailEmailTl.hint = "Email"
            binding.tvWalker.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_shape_tab)
            binding.tvWalker.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.tvFreeUser.background = null
            binding.tvFreeUser.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.loginEmailPasswordTl.visibility = View.VISIBLE
            binding.lytOr.visibility = View.VISIBLE
            binding.loginIntroQrBtn.visibility = View.VISIBLE
            binding.loginIntroEmailBtn.text = getString(R.string.login)

        } else {
            // Free user tab selected
            binding.loginEmailEmailTl.hint = "Email / Enter Code"
            binding.tvFreeUser.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_shape_tab)
            binding.tvFreeUser.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.tvWalker.background = null
            binding.tvWalker.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.loginEmailPasswordTl.visibility = View.GONE
            binding.lytOr.visibility = View.GONE
            binding.loginIntroQrBtn.visibility = View.GONE
            // This label differs from "Login", which routes clicks to the free-user branch of the
            // login handler.
            binding.loginIntroEmailBtn.text = getString(R.string.sign_up_or_login)
        }
    }

    /**
     * Tapping the tab that is already selected still calls applyTextViewThemes, so it clears the
     * inputs.
     */
    private fun setupTextViewClickListeners() {
        binding.tvWalker.setOnClickListener {
            isWalkerSelected = true
            applyTextViewThemes()
        }

        binding.tvFreeUser.setOnClickListener {
            isWalkerSelected = false
            applyTextViewThemes()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // Avoid memory leaks
    }

    // Disable the button during API call
    private fun disableLoginButton() {
        // Disabled on each submit so a second request cannot start while one is pending.
        binding.loginIntroEmailBtn.isEnabled = false
    }

    // Reset the button state (enable it when API call is finished)
    fun resetLoginButtonState() {
        // Called from each Success and Error branch except OTP Success, which waits for the auth
        // result.
        binding.loginIntroEmailBtn.isEnabled = true
    }


}
