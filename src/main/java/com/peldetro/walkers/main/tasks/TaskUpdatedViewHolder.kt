/*
 * Renders one task card in a RecyclerView list and forwards the user's taps to callbacks given by
 * the adapter. Every bind pass first runs defineResources, which fills the shared colour,
 * background and label fields from the task status. The setup steps that follow read those fields,
 * so that call has to come first. bind draws the full card, including the image and the visibility
 * of the Twitter action icons. bindOnlyStatus redraws the text and the status and attaches the
 * like, retweet, comment, claim, Discord and Twitter click listeners instead.
 */
package com.peldetro.walkers.main.tasks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peldetro.walkers.R
import com.peldetro.walkers.databinding.ItemTaskUpdatedBinding
import com.peldetro.walkers.main.leaderboard.Leaderboard

/**
 * The holder keeps no reference to the task between binds. Each listener captures the task passed
 * to the latest bind or bindOnlyStatus call.
 */
class TaskUpdatedViewHolder(
    private val binding: ItemTaskUpdatedBinding,
    private val onTaskClick: (Task) -> Unit,
    private val rewardType: RewardType,
    private val onLikeClicked: (Task, ImageView) -> Unit,
    private val onTweetClicked: (Task, ImageView) -> Unit,
    private val onCommentClicked: (Task, ImageView) -> Unit,
    private val claimXpClick: (Task, Button, TextView) -> Unit,
    private val discordClick: (Task) -> Unit,
    private val twitterClick: (Task) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is a getter, so it reads binding.root.context again on each access.
     */
    private val rootContext: Context get() = binding.root.context
    /**
     * The three status backgrounds are loaded once per holder on first use and are then reused
     * across rebinds. The !! throws if the drawable resource cannot be resolved.
     */
    private val claimedBackground by lazy {
        ContextCompat.getDrawable(rootContext, R.drawable.tasks_claimed_background)!!
    }
    private val unclaimedBackground by lazy {
        ContextCompat.getDrawable(rootContext, R.drawable.tasks_unclaimed_background)!!
    }
    private val processingBackground by lazy {
        ContextCompat.getDrawable(rootContext, R.drawable.tasks_processing_background)!!
    }

    /**
     * These are lateinit fields, so reading them before defineResources has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var statusBtnText: String
    private lateinit var statusBtnBackground: Drawable
    private var isCheckmarkVisible = false
    private var expColor: Int = 0
    private var foregroundColor: Int = 0


    fun bind(task: Task, position: Int, count: Int) {
        defineResources(task)
        setupTitle(task)
        setupLikeIcon(task)
        setupReward(task)
        setupStatusBtn(task)
        setupCopyBtn(task)
        setupImage(task)
        setupUserActionButtons(task)
    }

    fun bindOnlyStatus(task: Task) {
        defineResources(task)
        setupTitle(task)
        setupLikeIcon(task)
        setupReward(task)
        setupStatusBtn(task)
        setupCopyBtn(task)
        setupInteractions(task)
    }

    // Picks colors, status button background and label from the task's status string.
    private fun defineResources(task: Task) {
        // Only "approved" gives the inactive colours and the checkmark flag. "admin_review" and
        // any unrecognised status produce the same processing look.
        when (task.status) {
            "default" -> {
                foregroundColor =
                    ContextCompat.getColor(rootContext, R.color.tasks_active_color)
                expColor = ContextCompat.getColor(rootContext, R.color.accent_color)
                statusBtnBackground = unclaimedBackground
                statusBtnText = rootContext.getString(R.string.claim_exp)
                isCheckmarkVisible = false
            }
            "approved" -> {
                foregroundColor =
                    ContextCompat.getColor(rootContext, R.color.tasks_inactive_color)
                expColor = ContextCompat.getColor(rootContext, R.color.tasks_inactive_color)
                statusBtnBackground = claimedBackground
                statusBtnText = rootContext.getString(R.string.claimed)
                isCheckmarkVisible = true
            }
            "admin_review" -> {
                foregroundColor =
                    ContextCompat.getColor(rootContext, R.color.tasks_active_color)
                expColor = ContextCompat.getColor(rootContext, R.color.accent_color)
                statusBtnBackground = processingBackground
                statusBtnText = rootContext.getString(R.string.processing)
                isCheckmarkVisible = false
            }
            else -> {
                foregroundColor =
                    ContextCompat.getColor(rootContext, R.color.tasks_active_color)
                expColor = ContextCompat.getColor(rootContext, R.color.accent_color)
                statusBtnBackground = processingBackground
                statusBtnText = rootContext.getString(R.string.processing)
                isCheckmarkVisible = false
            }
        }
    }


    private fun setupTitle(task: Task) {
        binding.tvDesc.text = task.description
        binding.tvExp.text = "${task.reward} EXP"
        with(binding.itemTaskTitle) {
            text = task.name
            // A blank name hides the title entirely (GONE), so it takes up no space in the card.
            visibility = if (task.name.isNotEmpty()) View.VISIBLE else View.GONE
            setTextColor(foregroundColor)
        }
    }

    private fun setupLikeIcon(task: Task) {

        // For Twitter tasks, the claim button label follows the claim flag. For other tasks it
        // follows the status. A null flag counts as false in both checks.
        if (task.twitterTask == true){
            if (task.claim == true){
                binding.btnClaim.text = "Claimed"
            }else{
                binding.btnClaim.text = "Claim EXP"
            }
        }else{
            if (task.status == "approved"){
                binding.btnClaim.text = "Claimed"
            }else if(task.status == "admin_review"){
                binding.btnClaim.text = "Processing"
            }else{
                binding.btnClaim.text = "Claim EXP"
            }
        }


        // Each icon shows its filled drawable only when the matching flag is exactly true, so a
        // null flag shows the outline drawable.
        if (task.twitterReply == true){
            binding.imgComent.setImageDrawable(ContextCompat.getDrawable(rootContext, R.drawable.ic_comment_fill))
        }else{
            binding.imgComent.setImageDrawable(ContextCompat.getDrawable(rootContext, R.drawable.img_coment))
        }

        if (task.twitterReTweet == true){
            binding.imgTweet.setImageDrawable(ContextCompat.getDrawable(rootContext, R.drawable.imf_retweet_fill))
        }else{
            binding.imgTweet.setImageDrawable(ContextCompat.getDrawable(rootContext, R.drawable.img_retweet))
        }

        if (task.twitterLiked == true){
            binding.imgLike.setImageDrawable(ContextCompat.getDrawable(rootContext, R.drawable.img_like_fill))
        }else{
            binding.imgLike.setImageDrawable(ContextCompat.getDrawable(rootContext, R.drawable.img_like))
        }

    }

    private fun setupReward(task: Task) {
        with(binding.itemTaskRewardValue) {
            // As an example, with reward 50, rewardElectricityGenerator 20 and a DUAL or NONE
            // reward type, the text is "WP 50 EXP / EG 20 EXP".
            text = when (rewardType) {
                RewardType.WALK_PASS -> {
                    "${task.reward} EXP"
                }
                RewardType.ELECTRICITY_GENERATOR -> {
                    "${task.rewardElectricityGenerator} EXP"
                }
                RewardType.NONE, RewardType.DUAL -> {
                    "WP ${task.reward} EXP / EG ${task.rewardElectricityGenerator} EXP"
                }
            }
            setTextColor(expColor)
        }
    }


    private fun setupStatusBtn(task: Task) {
        with(binding.itemTasksStatusBtn) {
            background = statusBtnBackground
        }
        with(binding.itemTasksStatusLabel) {
            text = statusBtnText
        }
        with(binding.itemTasksStatusLabel) {
            setTextColor(foregroundColor)
        }
        // Taps on the status button are ignored unless the status is "default", so claimed or
        // processing tasks cannot start onTaskClick.
        binding.itemTasksStatusBtn.setOnClickListener {
            if (task.status == "default") onTaskClick(task)
        }

        binding.tvLeaderBoard.setOnClickListener {
            // The Leaderboard activity receives the task id and name under the keys "taskId" and
            // "taskName".
            rootContext.startActivity(Intent(rootContext, Leaderboard::class.java).apply {
                putExtra("taskId", task.id)
                putExtra("taskName", task.name)
            })
        }

    }

    private fun setupCopyBtn(task: Task) {
        // The copy control is shown only when there is a description to copy. The description is
        // put on the clipboard as plain text labelled "task".
        if (task.description.isNotEmpty()) with(binding.itemTaskCopyWrapper) {
            visibility = View.VISIBLE
            setOnClickListener {
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText("task", task.description)
                )
                Toast.makeText(
                        context,
                        context.getString(R.string.copy_success),
                        Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            binding.itemTaskCopyWrapper.visibility = View.GONE
        }
    }

    private fun setupImage(task: Task) {
        // The image is loaded with Glide only for a non-empty URL or path. An empty value hides
        // the view.
        if (task.image.isNotEmpty()) {
            Glide.with(rootContext).load(task.image).into(binding.itemTaskImage)
            binding.itemTaskImage.visibility = View.VISIBLE
        } else {
            binding.itemTaskImage.visibility = View.GONE
        }
    }


    private fun setupUserActionButtons(task: Task) {
        // The action icons and their backdrop are visible only when twitterTask is exactly true. A
        // null value hides them.
        if(task.twitterTask == true){
            binding.likeCommentBg.visibility = View.VISIBLE
            binding.imgLike.visibility = View.VISIBLE
            binding.imgTweet.visibility = View.VISIBLE
            binding.imgComent.visibility = View.VISIBLE
        }else{
            binding.likeCommentBg.visibility = View.GONE
            binding.imgLike.visibility = View.GONE
            binding.imgTweet.visibility = View.GONE
            binding.imgComent.visibility = View.GONE
        }
    }

    private fun setupInteractions(task: Task) {
        binding.imgLike.setOnClickListener {
            // The like, retweet and comment handlers check the flag on the captured task when the
            // tap happens, not when the listener was bound. Once a flag is true, they show a toast
            // instead of calling the callback.
            if (task.twitterLiked == true) {
                Toast.makeText(rootContext, "Already Liked.", Toast.LENGTH_SHORT).show()
            } else {
                onLikeClicked.invoke(task, binding.imgLike)
            }
        }
        binding.imgTweet.setOnClickListener {
            if (task.twitterReTweet == true) {
                Toast.makeText(rootContext, "Already Retweeted.", Toast.LENGTH_SHORT).show()
            } else {
                onTweetClicked.invoke(task, binding.imgTweet)
            }
        }
        binding.imgComent.setOnClickListener {
            if (task.twitterReply == true) {
                Toast.makeText(rootContext, "Already Commented.", Toast.LENGTH_SHORT).show()
            } else {
                onCommentClicked.invoke(task, binding.imgComent)
            }

        }

        binding.btnClaim.setOnClickListener {
            if (task.claim == true) {
                Toast.makeText(
                        rootContext,
                        "You have already Claimed",
                        Toast.LENGTH_SHORT
                ).show()
            } else {
                // The claim button and the EXP text view are handed to the callback along with the
                // task, so the caller can update them.
                claimXpClick.invoke(task, binding.btnClaim, binding.tvExp)
            }

        }


        binding.imgDiscord.setOnClickListener {
            discordClick.invoke(task)
        }

        binding.imgTwitter.setOnClickListener {
            // The Discord tap always fires its callback. The Twitter tap is blocked with a toast
            // once twitterConnect is true.
            if (task.twitterConnect == true) {
                Toast.makeText(
                        rootContext,
                        "You have already Connected",
                        Toast.LENGTH_SHORT
                ).show()
            } else {
                twitterClick.invoke(task)
            }
        }
    }

}
