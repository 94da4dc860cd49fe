/*
 * Runs the email login screen, where the user types an email, taps login, and is routed by the
 * result. Button taps and text edits go to LoginEmailViewModel, and the screen reacts to four
 * observed streams: email field state, login result, loading flag and none else. All of this is
 * wired in onViewCreated after onCreateView has inflated the binding. Each navigation replaces the
 * content of main_container without adding to the back stack, so back presses are caught here and
 * always send the user to the intro screen.
 */
package com.peldetro.walkers.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.peldetro.walkers.LoadingDialog
import com.peldetro.walkers.R
import com.peldetro.walkers.choosewalker.ChooseWalkerFragment
import com.peldetro.walkers.databinding.FragmentLoginEmailBinding
import com.peldetro.walkers.main.MainFragment
import com.peldetro.walkers.util.BannerAlert
import com.peldetro.walkers.util.applySlideAnimation
import com.peldetro.walkers.util.applySlideOutAnimation
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginEmailFragment : Hilt_LoginEmailFragment() {

    private var _binding: FragmentLoginEmailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only used from view
     * callbacks.
     */
    private val binding get() = _binding!!

    private val viewModel: LoginEmailViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginEmailBinding.inflate(inflater)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Back Press Handling
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backToLoginIntroScreen()
            }
        }

        // Registered with the fragment as lifecycle owner, so it stays active while this fragment
        // is started and takes the back press before the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLoginBtn()
        setupBackBtn()
        observeEmailValidation()
        observeUserLoginReport()
        observeLoadingState()
    }

    private fun observeLoadingState() {
        // The show and dismiss branches must use the same "LoadingDialog" tag, because dismissal
        // finds the dialog only by that tag; if none is found, nothing happens.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                LoadingDialog.newInstance().show(childFragmentManager, "LoadingDialog")
            } else {
                childFragmentManager.findFragmentByTag("LoadingDialog")?.let { fragment ->
                    (fragment as LoadingDialog).dismiss()
                }
            }
        }
    }

    private fun observeUserLoginReport() {
        viewModel.userLoginState.observe(viewLifecycleOwner) {
            when (it) {
                is UserLoginReport.EmailDoesNotExist -> {
                    showError(getString(R.string.email_does_not_exist))
                }
                is UserLoginReport.Success -> {
                    // Only a user who has walked and already has a character goes to the main
                    // screen; a success missing either one goes to walker selection.
                    if (it.hasWalked && it.character != null) {
                        proceedToMainScreen()
                    } else {
                        proceedToChooseWalkerScreen()
                    }
                }
                is UserLoginReport.PasswordMismatch -> {
                    showError(getString(R.string.password_is_incorrect))
                }
                is UserLoginReport.RequiredWalkpass -> {
                    showError(getString(R.string.required_walkpass_eg_login))
                }
                else -> {
                    showError(getString(R.string.error_login))
                }
            }
        }
    }

    private fun showError(msg: String) {
        BannerAlert(requireContext(), binding.root).showError(msg)
    }

    private fun observeEmailValidation() {
        viewModel.emailFieldState.observe(viewLifecycleOwner) { emailFieldState ->
            when (emailFieldState) {
                LoginFieldState.INVALID -> {
                    binding.loginEmailEmailTl.error =
                        getString(R.string.please_enter_valid_email)
                }
                LoginFieldState.IDLE -> {
                    binding.loginEmailEmailTl.error = null
                }
                else -> { }
            }
        }

        binding.loginEmailEmailEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                // Fires on every edit, so the view model hears each keystroke, not only the final
                // text.
                viewModel.onEmailTyping()
            }

        })
    }

    private fun setupLoginBtn() {
        binding.loginEmailBtn.setOnClickListener {
            // Only the email text is sent; the text is read at tap time.
            viewModel.handleLoginEmailPassRequest(binding.loginEmailEmailEt.text.toString())
        }
    }

    private fun setupBackBtn() {
        binding.loginEmailBackWrapper.setOnClickListener {
            // Goes through the activity's back dispatch, so the callback registered in onAttach
            // handles it just like a system back press.
            requireActivity().onBackPressed()
        }
    }

    private fun proceedToMainScreen() {
        val fragment = MainFragment.newInstance()
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()

        // Replace with no back stack entry, so this login screen cannot be returned to with back.
        fragmentTransaction
            .applySlideAnimation()
            .replace(R.id.main_container, fragment)
            .commit()
    }

    private fun proceedToChooseWalkerScreen() {
        val fragment = ChooseWalkerFragment.newInstance()
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()

        fragmentTransaction
            .applySlideAnimation()
            .replace(R.id.main_container, fragment)
            .commit()
    }

    private fun backToLoginIntroScreen() {
        val fragment = LoginIntroFragment.newInstance()
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        fragmentTransaction
            .applySlideOutAnimation()
            .replace(R.id.main_container, fragment)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree, which is destroyed before the fragment itself; observers bound
        // to viewLifecycleOwner stop at the same point.
        _binding = null
    }

    companion object {
        fun newInstance() =
            LoginEmailFragment().apply {
                // An empty Bundle is set, so arguments is non-null even though nothing is stored
                // in it.
                arguments = Bundle()
            }
    }
}
