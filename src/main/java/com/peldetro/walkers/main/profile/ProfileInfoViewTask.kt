/*
 * A compact profile header that shows only the name, the avatar and a task count line. Its own
 * layout is inflated into this FrameLayout when the view is built. loadProfileInfo fills the name,
 * image and task text from a Profile, and setIconClickListener wires taps on the avatar polygon.
 */
package com.peldetro.walkers.main.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.peldetro.walkers.databinding.FragmentProfileInfoTaskBinding
import com.peldetro.walkers.walkservice.model.Profile

class ProfileInfoViewTask @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    val binding =
        FragmentProfileInfoTaskBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIconClickListener(listener: OnClickListener) {
        binding.profileImageWrapper.let {
            it.viewProfilePolygon.isClickable = true
            it.viewProfilePolygon.setOnClickListener(listener)
        }
    }

    fun loadProfileInfo(profile: Profile?) {
        // A null profile leaves every view as it was.
        profile?.let { profile ->
            setupUsername(profile)
            setupImage(profile)
            // Built by string concatenation; for example, a taskThunder of 3 gives "Task 3".
            binding.tvThunder.text = "Task " + profile.taskThunder.toString()
        }
    }


    private fun setupUsername(profile: Profile) {
        binding.tvUserName.text = profile.firstname
    }

    private fun setupImage(profile: Profile) {
        val image = profile.image
        // With a null or empty image no load starts, so the previous drawable stays.
        if (!image.isNullOrEmpty()) {
            Glide.with(context)
                .load(profile.image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.profileImageWrapper.viewProfilePolygon)
        }
    }
}
