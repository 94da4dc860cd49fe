/*
 * Runs the one-time-code step of email login. It reads the email, request id and referral code
 * from its arguments, lets the user resend a code or submit an 8-character code, and then moves on
 * to the next screen. Verification is a chain: verifyOtp feeds otpResponse, whose success calls
 * fetchAuthToken with the returned token id and the current reqId, and authResponse then stores
 * the tokens and navigates. Each stage's collector is held in its own Job and is cancelled before
 * a new one starts. A successful resend replaces reqId, so later steps use the newest request id.
 */
package com.peldetro.walkers.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.peldetro.walkers.LoadingDialog
import com.peldetro.walkers.R
import com.peldetro.walkers.app.AppApi
import com.peldetro.walkers.authentication.Token
import com.peldetro.walkers.authentication.TokenStorage
import com.peldetro.walkers.databinding.FragmentOtpEnterBinding
import com.peldetro.walkers.profile.ProfileSetUpFragment
import com.peldetro.walkers.util.BannerAlert
import com.peldetro.walkers.util.ResultFreeUser
import com.peldetro.walkers.util.SharedPrefManager
import com.peldetro.walkers.util.applySlideAnimation
import com.peldetro.walkers.walkpass.ChooseWalkPassFragment
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EnterOtpFragment : Hilt_EnterOtpFragment() {

    /**
     * Filled from the arguments in onCreate; reqId is also overwritten when a resend succeeds.
     */
    private var email: String? = null
    private var reqId: String? = null
    private var referCode: String? = null

    private var _binding: FragmentOtpEnterBinding? = null
    private val binding
        get() = _binding
            ?: throw IllegalStateException("View binding is only valid between onCreateView and onDestroyView")
    /**
     * Assigned in onCreateView, so onViewCreated and every click handler can use it.
     */
    private lateinit var viewModelFreeUser: LoginFreeUserViewModel
    private val globalDataViewModel: GlobalDataViewModel by activityViewModels()
    /**
     * Set by a valid submit and cleared only in resetButtonState, which runs on an error at either
     * verification stage or after the tokens are saved.
     */
    private var isRequestInProgress = false
    // One collector per flow: a new tap cancels the previous one, so results are handled once
    private var loginJob: Job? = null
    private var otpJob: Job? = null
    private var authJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments all three fields stay null, and the resend and verify paths do
        // nothing.
        arguments?.let {
            email = it.getString(ARG_EMAIL)
            reqId = it.getString(REQ_ID)
            referCode = it.getString(REFER_CODE)
            Log.e("@@referCode", "$referCode")

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentOtpEnterBinding.inflate(inflater, container, false)
        // ViewModelProvider returns the instance already stored for this fragment if there is one,
        // so the factory and its API are used only when the view model is first created.
        val api = AppApi.createAuthApi()
        val factory = LoginFreeUserViewModelFactory(api)
        viewModelFreeUser =
            ViewModelProvider(this, factory)[LoginFreeUserViewModel::class.java]
        return binding.root
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as its lifecycle owner, so while the fragment is alive,
        // system back replaces the screen with the login intro instead of popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backToLoginIntroScreen()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLoginBtn()
        setupBackBtn()

        // Resend restarts the email login and reattaches the collector that picks up the new
        // request id.
        binding.sendAgainText.setOnClickListener {
            email?.let { userEmail ->
                viewModelFreeUser.loginWithEmail(userEmail)
                observeLoginResponse()
            }
        }
        observeLoadingState()
    }

    /**
     * Collects on the fragment's lifecycleScope. Success stores the new request id in reqId and,
     * when it is not empty, in SharedPrefManager. An error body is parsed as JSON for its
     * "message" key, and a parse failure is only logged.
     */
    private fun observeLoginResponse() {
        loginJob?.cancel()
        loginJob = lifecycleScope.launch {
            viewModelFreeUser.loginResponse.collect { response ->
                if (response is ResultFreeUser.Loading) {
                    binding.loadingIndicator.visibility = View.VISIBLE
                } else if (response is ResultFreeUser.Success) {
                    binding.loadingIndicator.visibility = View.GONE
                    val responseData = response.data
                    Log.e("PasskeyResponse1", responseData!!.data.requestId)
                    reqId = responseData.data.requestId

                    Log.e("PasskeyResponse2", reqId!!)
                    if (reqId!!.isNotEmpty()) SharedPrefManager.saveRequestId(requireContext(), reqId!!)


                } else if (response is ResultFreeUser.Error) {
                    binding.loadingIndicator.visibility = View.GONE
                    try {
                        val jsonObj = JSONObject(response.message.toString())
                        val errMessage = jsonObj.getString("message")
                        Log.e("Error:-", errMessage)
                        showError(errMessage)

                    } catch (e: Exception) {
                        Log.e("Error Parsing:-", e.localizedMessage ?: "Unknown error")

                    }
                }
            }
        }
    }
    /**
     * Shows one dialog under the tag "LoadingDialog" while loading and dismisses whatever fragment
     * holds that tag when loading ends.
     */
    private fun observeLoadingState() {
        viewModelFreeUser.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                LoadingDialog.newInstance().show(childFragmentManager, "LoadingDialog")
            } else {
                (childFragmentManager.findFragmentByTag("LoadingDialog") as LoadingDialog?)?.dismiss()
            }
        }
    }

    private fun showError(msg: String) {
        BannerAlert(requireContext(), binding.root).showError(msg)
    }

    private fun setupLoginBtn() {
        binding.edtEnterCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // setText with the stripped text fires this watcher again, but the new text has no
            // spaces, so the second pass changes nothing and the loop ends.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // don't allow Space
                val str = s.toString()
                if (str.contains(" ")) {
                    binding.edtEnterCode.setText(str.replace(" ", ""))
                    binding.edtEnterCode.setSelection(binding.edtEnterCode.text!!.length) // Move cursor to end
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.btnContinue.setOnClickListener {
            val otp = binding.edtEnterCode.text.toString()
            // The length is checked after spaces have been stripped, so typing "1234 5678" leaves
            // "12345678" and passes, while "1234567" shows the error.
            if (otp.length == 8 && !isRequestInProgress) {
                isRequestInProgress = true
                binding.btnContinue.isEnabled = false
                reqId?.let { req ->
                    email?.let { em ->
                        viewModelFreeUser.verifyOtp(otp, req, em)
                        observeOtpResponse()
                    }
                }
            } else showError("Please enter exactly 8 digits Code.")
        }

    }

    /**
     * Collects on the view's lifecycle scope, so it stops when the view is destroyed. Loading is
     * ignored. Success hands the token id to fetchAuthToken and passes isProfile to the auth
     * stage. An error re-enables the button and shows the parsed message, or "Login Failed" if the
     * body is not JSON with a message.
     */
    private fun observeOtpResponse() {
        otpJob?.cancel()
        otpJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModelFreeUser.otpResponse.collect { response ->
                if (response is ResultFreeUser.Loading) {

                } else if (response is ResultFreeUser.Success) {
                    val responseData = response.data
                    Log.e("@@response", "$responseData")
                    responseData!!
                    val tokenId = responseData.data!!.tokenId
                    // A null reqId is sent as an empty string.
                    viewModelFreeUser.fetchAuthToken(tokenId, reqId ?: "")
                    observeAuthResponse(responseData.data!!.isProfile)

                } else if (response is ResultFreeUser.Error) {
                    resetButtonState()
                    try {
                        val jsonObj = JSONObject(response.message.toString())
                        val errMessage = jsonObj.getString("message")
                        Log.e("Error:-", errMessage)
                        showError(errMessage)
                    } catch (e: Exception) {
                        Log.e("Error Parsing:-", e.localizedMessage ?: "Unknown error")
                        showError("Login Failed")
                    }
                }
            }

        }
    }

    /**
     * The profile flag comes from the verify response: true goes to walk-pass selection and false
     * goes to profile setup.
     */
    private fun observeAuthResponse(profile: Boolean) {
        authJob?.cancel()
        authJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModelFreeUser.authResponse.collect { response ->
                if (response is ResultFreeUser.Loading) {
                } else if (response is ResultFreeUser.Success) {

                    val responseData = response.data
                    responseData!!

                    // The access token goes to SharedPrefManager, and the full token with its
                    // expiry and refresh token goes to TokenStorage, before any navigation.
                    SharedPrefManager.saveToken(requireContext(), responseData.accessToken)
                    val token = Token(
                        responseData.accessToken,
                        responseData.expiresDate, responseData.refreshToken
                    )
                    TokenStorage.saveToken(token)

                    resetButtonState() // Reset button state here
                    if (profile) {
                        proceedToChooseWalkPassScreen()
                    } else {
                        proceedToProfileScreen()
                    }

                } else if (response is ResultFreeUser.Error) {
                    // On a token error the button is re-enabled and the user stays on this screen
                    // to retry.
                    resetButtonState()
                    try {
                        val jsonObj = JSONObject(response.message.toString())
                        val errMessage = jsonObj.getString("message")
                        Log.e("Error:-", errMessage)
                        showError(errMessage)
                    } catch (e: Exception) {
                        Log.e("Error Parsing:-", e.localizedMessage ?: "Unknown error")
                    }
                }
            }
        }
    }

    /**
     * Clears the in-progress flag and re-enables the button together, so the click check and the
     * button state match.
     */
    private fun resetButtonState() {
        isRequestInProgress = false
        binding.btnContinue.isEnabled = true
    }

    private fun setupBackBtn() {
        binding.tvBack.setOnClickListener {
            // Runs the back callback registered in onAttach, which leads to the login intro.
            requireActivity().onBackPressed()
        }
    }

    private fun proceedToChooseWalkPassScreen() {
        // Updates the activity-scoped view model before the screen is replaced, so the next
        // fragment can read the flag.
        globalDataViewModel.isWalkerUserLogin(false)
        val fragment = ChooseWalkPassFragment.newInstance()
        requireActivity().supportFragmentManager.beginTransaction()
            .applySlideAnimation()
            .replace(R.id.main_container, fragment).commit()
    }
    private fun proceedToProfileScreen() {
        // The email and the current reqId are passed on to profile setup.
        val fragment = ProfileSetUpFragment.newInstance(email.toString(),reqId.toString())
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, fragment).commit()
    }

    private fun backToLoginIntroScreen() {
        val fragment = LoginIntroFragment.newInstance()
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, fragment).commit()
    }
    /**
     * After this, reading binding throws, so code that still runs must not touch the view after
     * this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_EMAIL = "email"
        private const val REFER_CODE = "referCode"
        private const val REQ_ID = "requestId"

        /**
         * Puts the values under the same keys that onCreate reads.
         */
        fun newInstance(email: String, requestId: String, referCode:String) =
            EnterOtpFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_EMAIL, email)
                    putString(REQ_ID, requestId)
                    putString(REFER_CODE, referCode)
                }
            }
    }


}
