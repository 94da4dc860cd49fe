/*
 * Shows a user's profile header: name, avatar, level label and name, points, and an experience bar
 * with a text total. The layout is inflated into this FrameLayout when the view is built.
 * loadProfileInfo fills it through one private setup step per group of views, and
 * setIconClickListener wires taps on the avatar polygon.
 */
package com.peldetro.walkers.main.profile

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.peldetro.walkers.R
import com.peldetro.walkers.databinding.FragmentProfileInfoBinding
import com.peldetro.walkers.walkservice.model.LevelInfo
import com.peldetro.walkers.walkservice.model.Profile

class ProfileInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child as soon as the
     * object is built, and callers can reach its views directly.
     */
    val binding =
        FragmentProfileInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIconClickListener(listener: OnClickListener) {
        binding.profileImageWrapper.let {
            it.viewProfilePolygon.isClickable = true
            it.viewProfilePolygon.setOnClickListener(listener)
        }
    }

    fun loadProfileInfo(profile: Profile?) {
        // A null profile returns without touching any view, so whatever was shown before stays.
        profile?.let { profile ->
            setupUsername(profile)
            setupImage(profile)
            // Without levelInfo, level name, points, level and experience are skipped, but
            // username and image are still set.
            profile.levelInfo?.let { levelInfo ->
                setupLevelName(levelInfo)
                setupPoints(levelInfo)
                setupLevel(levelInfo)
                setupExperience(levelInfo, profile.xp)
            }
        }
    }


    private fun setupUsername(profile: Profile) {
        binding.profileUsernameTv.text = profile.firstname
    }

    private fun setupLevel(levelInfo: LevelInfo) {
        val levelLabel = context.getString(R.string.level_param, levelInfo.level)
        binding.profileInfoLevelTv.text = levelLabel
        binding.profileInfoLevelName.text = levelInfo.name
    }

    private fun setupPoints(levelInfo: LevelInfo) {
       binding.profileInfoPointsTv.text = levelInfo.pointsEarned.toString()
    }

    private fun setupExperience(levelInfo: LevelInfo, xp: Double) {
        val expEarned = levelInfo.expEarned
        Log.e("setupExperience 1", xp.toString())
        Log.e("setupExperience 2", expEarned.toString())
        // Both bar bounds go through toInt, while the label shows expEarned in its own string
        // form, so bar and text can differ in precision.
        val max = levelInfo.maxExp.toInt()
        binding.profileInfoExperienceProgress.max = max
        binding.profileInfoExperienceProgress.progress = expEarned.toInt()

        binding.profileInfoExperienceLabel.text =
            context.getString(R.string.exp_total_params, expEarned.toString(), max.toString())
    }

    private fun setupImage(profile: Profile) {
        val image = profile.image
        // With a null or empty image no load starts, and the polygon keeps its current drawable.
        if (!image.isNullOrEmpty()) {
            Glide.with(context)
                .load(profile.image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.profileImageWrapper.viewProfilePolygon)
        }
    }

    private fun setupLevelName(levelInfo: LevelInfo) {
        val levelName = levelInfo.name
        // Only reveals the name view; a null or empty name leaves visibility as the layout set it.
        // setupLevel sets the text.
        if (!levelName.isNullOrEmpty()) {
            binding.profileInfoLevelName.visibility = VISIBLE
        }
    }
}
