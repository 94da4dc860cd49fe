/*
 * Inflates a banner into the given parent and slides it down from above the parent's top edge,
 * then slides it back up after 2000 ms and removes it. The constructor adds the view while it is
 * invisible. showError styles the text and fills in the message, then show waits for a layout pass
 * so the banner's height is known. hide detaches the view once its slide-out animation ends.
 */
package com.peldetro.walkers.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import com.peldetro.walkers.R
import com.peldetro.walkers.databinding.ViewAlertBinding

class BannerAlert (
    context: Context,
    val parent: ViewGroup
) {
    /**
     * Passing false for attachToRoot only uses parent for layout params; init adds the view itself
     * so it can first be hidden.
     */
    internal val binding: ViewAlertBinding = ViewAlertBinding.inflate(
        LayoutInflater.from(context),
        parent,
        false
    )

    init {
        with(binding.root) {
            // 초기 렌더링 시 잠시 보이는 깜빡임 효과 방지
            visibility = View.INVISIBLE
        }
        parent.addView(binding.root)
    }

    /**
     * 오류 메시지 배너를 표시합니다.
     */
    fun showError(message: String) {
        with(binding.bannerAlertTxt) {
            text = context.getString(R.string.twitter_link_profile)
            binding.bannerAlertContainer.background = ContextCompat.getDrawable(context, R.drawable.input_field_rect)
            val textColor = ContextCompat.getColor(context, R.color.error_color)
            setTextColor(textColor)
        }
        setText(message)
        show()
    }

    // 메시지 텍스트를 설정합니다.
    private fun setText(message: String) {
        binding.bannerAlertTxt.text = message
    }

    // 배너를 부드럽게 나타나게 합니다.
    private fun show() {
        // The height is zero until the view has been laid out, so the animation starts on the
        // first layout pass.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first keeps later layout passes from restarting the
                    // slide-in.
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val height = binding.root.height
                    // For example, a banner 120 px tall starts at translationY -120, fully above
                    // its resting place, and moves to 0 over 200 ms.
                    binding.root.translationY = -height.toFloat()
                    binding.root.visibility = View.VISIBLE
                    binding.root.animate()
                        .translationY(0f)
                        .setDuration(200)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                binding.root.visibility = View.VISIBLE
                                // The 2000 ms delay starts only after the slide-in finishes, so
                                // the banner rests fully visible for that long.
                                binding.root.postDelayed({
                                    hide()
                                }, 2000)
                            }
                        })
                }
            }
        )
    }

    // 배너를 부드럽게 사라지게 합니다.
    internal fun hide() {
        with(binding.root) {
            // The height is read when hide runs, so the banner moves up by exactly its own height.
            animate()
                .translationY(-height.toFloat())
                .setDuration(200)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        visibility = View.INVISIBLE
                        // The view leaves the parent only after the slide-up ends, so the exit
                        // animation stays visible.
                        this@BannerAlert.parent.removeView(binding.root)
                    }
                })
        }
    }
}
