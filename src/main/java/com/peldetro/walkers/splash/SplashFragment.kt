/*
 * Plays a splash animation and then routes the user once the animation has ended and a login
 * report is available from SplashViewModel. The animator listener pushes the animation state into
 * the view model, and the fragment observes the combined splashState for as long as its view
 * exists. A Success report whose profile role is "role_free_user" records a non-walker login in
 * the activity-scoped GlobalDataViewModel and opens the walk-pass chooser. Any other Success
 * records a walker login and opens the main screen. Every other report opens the login intro. Each
 * route replaces the content of main_container with a slide animation.
 */
package com.peldetro.walkers.splash

import android.animation.Animator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.peldetro.walkers.R
import com.peldetro.walkers.databinding.FragmentSplashBinding
import com.peldetro.walkers.login.GlobalDataViewModel
import com.peldetro.walkers.login.LoginIntroFragment
import com.peldetro.walkers.login.UserLoginReport
import com.peldetro.walkers.main.MainFragment
import com.peldetro.walkers.util.applySlideAnimation
import com.peldetro.walkers.walkpass.ChooseWalkPassFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    private var _binding: FragmentSplashBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Created with ViewModelProvider(this), so it is scoped to this fragment rather than shared
     * with the activity like globalDataViewModel.
     */
    private val splashViewModel: SplashViewModel by lazy {
        ViewModelProvider(this)[SplashViewModel::class.java]
    }
    private val globalDataViewModel: GlobalDataViewModel by activityViewModels()

    companion object {
        fun newInstance() = SplashFragment().apply { arguments = Bundle() }
        val TAG: String = SplashFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSplashBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupSplashAnimation()
    }

    private fun setupViewModel() {
        // States with either condition missing are ignored, so routing happens on whichever of the
        // two arrives last.
        splashViewModel.splashState.observe(viewLifecycleOwner) { state ->
            if (state.isAnimationComplete && state.loginReport != null) {
                handleLoginReport(state.loginReport)
            }
        }
    }

    private fun handleLoginReport(report: UserLoginReport) {
        if (report is UserLoginReport.Success) {
            Log.e("handleLoginReport---------1", report.profile?.role.toString())
            // A null profile or role fails this check and falls into the walker branch.
            if (report.profile?.role == "role_free_user") {
                globalDataViewModel.isWalkerUserLogin(false)
                proceedToChooseWalkPassScreen()
             } else {
                globalDataViewModel.isWalkerUserLogin(true)
                proceedToMainScreen()
            }
        } else {
            proceedToLoginScreen()
        }
    }

    private fun setupSplashAnimation() {
        binding.splashProgress.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Resetting to false at start keeps the observer from routing while the animation
                // is still playing.
                splashViewModel.updateAnimationState(false)
            }

            override fun onAnimationEnd(animation: Animator) {
                splashViewModel.updateAnimationState(true)
            }

            override fun onAnimationCancel(animation: Animator) {
                // A cancelled animation counts as complete so that navigation is not blocked
                // forever.
                splashViewModel.updateAnimationState(true)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun proceedToMainScreen() {
        val fragment = MainFragment.newInstance()
         requireActivity().supportFragmentManager.beginTransaction().applySlideAnimation()
            .replace(R.id.main_container, fragment)
            .commit()
    }

    private fun proceedToChooseWalkPassScreen() {
        val fragment = ChooseWalkPassFragment.newInstance()
         requireActivity().supportFragmentManager.beginTransaction().applySlideAnimation()
            .replace(R.id.main_container, fragment)
            .commit()
    }
    private fun proceedToLoginScreen() {
        val fragment = LoginIntroFragment.newInstance()
        requireActivity().supportFragmentManager.beginTransaction().applySlideAnimation()
            .replace(R.id.main_container, fragment)
            .commit()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }
}
