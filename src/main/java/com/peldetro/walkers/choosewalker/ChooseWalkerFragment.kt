/*
 * Shows the walker selection screen: profile picture, username, points, walk totals, a horizontal
 * character picker and a km/miles choice, then moves on to the walking screen. Data flows one way
 * from ChooseWalkerViewModel's LiveData into the views, and user actions flow back through
 * changeCharacter, changeDistanceUnit and startWalking. Navigation is not done on the click itself
 * but when walkingStartedSignal emits true. All view access goes through a binding that exists
 * only between onCreateView and onDestroyView, so every observer is tied to viewLifecycleOwner.
 */
package com.peldetro.walkers.choosewalker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.peldetro.walkers.LoadingDialog
import com.peldetro.walkers.LogoutDialog
import com.peldetro.walkers.R
import com.peldetro.walkers.databinding.FragmentChooseWalkerBinding
import com.peldetro.walkers.infographicsummary.InfographicData
import com.peldetro.walkers.infographicsummary.InfographicSummaryLoader
import com.peldetro.walkers.infographicsummary.WalkInfoInfographicData
import com.peldetro.walkers.main.MainFragment
import com.peldetro.walkers.util.DistanceUnit
import com.peldetro.walkers.util.applySlideAnimation
import com.peldetro.walkers.walkservice.model.LevelInfo
import com.yarolegovich.discretescrollview.DSVScrollConfig
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseWalkerFragment : Hilt_ChooseWalkerFragment() {

    companion object {
        val TAG: String = ChooseWalkerFragment::class.java.simpleName

        /**
         * Passes an empty arguments bundle; this screen takes no parameters.
         */
        fun newInstance() = ChooseWalkerFragment().apply {
            arguments = Bundle()
        }
    }

    private var _binding: FragmentChooseWalkerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so the view model and its LiveData values survive a view
     * re-creation and are redelivered to the new observers.
     */
    private val viewModel: ChooseWalkerViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseWalkerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers only receive values once the view lifecycle is started, after this method
        // returns, so the radio group listener set up below is already attached when the first
        // distance unit arrives; checking a radio button then fires that listener and echoes the
        // unit back to changeDistanceUnit.
        setupLoadingObserver()
        setupDistanceUnitObserver()
        setupProfileConfigObserver()
        setupDistanceUnitPicker()
        setupTotalWalkInfoObserver()
        setupStartWalkingObserver()
        setupSelectButton()
        setupVersionName()
        setupLogoutButton()
        setupRedirectButton()
    }

    private fun setupStartWalkingObserver() {
        // A false value is ignored, so only a true emission navigates away.
        viewModel.walkingStartedSignal.observe(viewLifecycleOwner) {
            if (it) {
                proceedToMainScreen()
            }
        }
    }

    private fun setupTotalWalkInfoObserver() {
        viewModel.walkInfo.observe(viewLifecycleOwner) {
            populateTotalWalkData(it)
        }
    }

    private fun setupProfileConfigObserver() {
        viewModel.profileConfig.observe(viewLifecycleOwner) {
            loadWalkerImage(it.profile.image)
            setWalkerUsername(it.profile.usernameDisplay)
            populatePointsData(it.profile.levelInfo)
            setCharacterList(it.characters, it.lastPickedCharacterPosition)
        }
    }

    /**
     * The adapter is built only on the first emission; later profileConfig values neither replace
     * the list nor move the picker, and the item listener keeps reading the list captured here.
     */
    private fun setCharacterList(characterList: List<CharacterItem>, firstPickedCharacterPosition: Int) {
        // initialize adapter
        if (binding.chooseWalkerCharPickerRv.adapter == null) {
            // Tapping an item only scrolls it to the centre; the character change happens in the
            // item-changed listener once scrolling settles.
            binding.chooseWalkerCharPickerRv.adapter = CharacterAdapter(characterList) { index ->
                binding.chooseWalkerCharPickerRv.smoothScrollToPosition(index)
            }

            // Configure scroll behavior for single item vs multiple items
            if (characterList.size == 1) {
                // For single item: disable scrolling and disable elastic effect
                binding.chooseWalkerCharPickerRv.setScrollConfig(DSVScrollConfig.DISABLED)
                binding.chooseWalkerCharPickerRv.setSlideOnFling(false)
                binding.chooseWalkerCharPickerRv.setOverScrollEnabled(false)
            } else {
                // For multiple items: keep one offscreen item on each side
                binding.chooseWalkerCharPickerRv.setOffscreenItems(1)

                // Add minimal scale transformer pivoted at the center
                binding.chooseWalkerCharPickerRv.setItemTransformer(
                    ScaleTransformer.Builder()
                        .setMaxScale(1.0f) // No actual scaling
                        .setPivotX(Pivot.X.CENTER)
                        .build()
                )

                // Scroll to initial position
                binding.chooseWalkerCharPickerRv.scrollToPosition(firstPickedCharacterPosition)
            }
            // Fires with the adapter position of the centred item, which indexes the same list
            // given to the adapter, so the two stay aligned; with one item the position is always
            // 0.
            binding.chooseWalkerCharPickerRv.addOnItemChangedListener { _, position ->
                viewModel.changeCharacter(characterList[position].character)
            }
        }
    }

    private fun setupDistanceUnitObserver() {
        viewModel.distanceUnit.observe(viewLifecycleOwner) {
            setPickedDistanceUnitRadioButton(it)
        }
    }

    private fun setupLoadingObserver() {
        // The cast assumes whatever holds the "LoadingDialog" tag is a LoadingDialog.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading)
                // A true emission shows the dialog under this tag unless one is already showing.
                // A false emission dismisses the one that findFragmentByTag returns.
                LoadingDialog.newInstance().show(
                    childFragmentManager, "LoadingDialog"
                )
            else childFragmentManager.findFragmentByTag("LoadingDialog")?.let { frg ->
                (frg as LoadingDialog).dismiss()
            }
        }
    }

    private fun populatePointsData(pointsData: LevelInfo?) {
        // Each loader wraps the same summary view; points fill the third section while walk totals
        // fill the first and second, so the two sources never overwrite each other.
        val loader = InfographicSummaryLoader(binding.chooseWalkerInfographicSummary)
        // A null level info leaves the third section showing whatever it had before.
        pointsData?.let { point ->
            loader.populateThirdSection(
                InfographicData(
                    getString(R.string.points),
                    point.pointsEarned.toString()
                )
            )
        }
    }

    private fun setupVersionName() {
        // A fixed string, not read from build metadata.
        binding.chooseWalkerVersionName.text = "v.1.14"
    }

    private fun populateTotalWalkData(infographicData: WalkInfoInfographicData) {
        val loader = InfographicSummaryLoader(binding.chooseWalkerInfographicSummary)
        // The displayed texts come already formatted from WalkInfoInfographicData, so this method
        // adds only the labels.
        loader.populateFirstSection(
            InfographicData(
                getString(R.string.walked),
                infographicData.extractDistanceData()
            )
        )
        loader.populateSecondSection(
            InfographicData(
                getString(R.string.steps),
                infographicData.extractStepsData()
            )
        )
    }

    private fun setWalkerUsername(username: String?) {
        // A null username clears the text view.
        binding.chooseWalkerUsernameTv.text = username
    }

    private fun loadWalkerImage(profilePicUrl: String) {
        // An empty URL skips loading and leaves the current image in place.
        if (profilePicUrl.isNotEmpty()) {
            Glide.with(requireContext())
                .load(profilePicUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.chooseWalkerProfileIv.viewProfilePolygon)
        }
    }

    private fun setupRedirectButton() {
        // All three icons open the same link.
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

    private fun openLink() {
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://partner.example/app/?utm_source=walkers&utm_medium=app&utm_campaign=integration")
        )
        startActivity(browserIntent)
    }

    private fun setupSelectButton() {
        // Only asks the view model to start; the screen changes when walkingStartedSignal reports
        // true.
        binding.chooseWalkerSelectBtn.setOnClickListener { viewModel.startWalking() }
    }

    private fun setupLogoutButton() {
        binding.btnLogout.setOnClickListener { showConfirmLogoutDialog() }
    }

    private fun showConfirmLogoutDialog() {
        // Shown on the child manager so the dialog belongs to this fragment.
        LogoutDialog.newInstance().show(childFragmentManager, "LogoutDialog")
    }

    private fun setupDistanceUnitPicker() {
        // Any other id, such as the value reported when the group is cleared, is ignored.
        binding.chooseWalkerDistanceUnitGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.choose_walker_km_rb -> {
                    viewModel.changeDistanceUnit(DistanceUnit.KM)
                }

                R.id.choose_walker_miles_rb -> {
                    viewModel.changeDistanceUnit(DistanceUnit.MILES)
                }
            }
        }
    }

    private fun setPickedDistanceUnitRadioButton(distanceUnit: DistanceUnit) {
        // Any other unit leaves the radio buttons as they are.
        when (distanceUnit) {
            DistanceUnit.KM -> binding.chooseWalkerKmRb.isChecked = true
            DistanceUnit.MILES -> binding.chooseWalkerMilesRb.isChecked = true
            else -> {}
        }
    }

    private fun proceedToMainScreen() {
        val fragment = MainFragment.newInstance()
        // Replaces this fragment in the activity's container without adding to the back stack, so
        // Back does not return to this screen.
        requireActivity().supportFragmentManager.beginTransaction()
            .applySlideAnimation()
            .replace(R.id.main_container, fragment)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding the
        // destroyed views.
        _binding = null
    }
}
