/*
 * Binds one task to a list row. defineResources first turns the task's status into a text color, a
 * reward color, a button background and a label, and keeps them in fields. The setup methods then
 * read those fields to paint the title, reward text, status button, copy button and image. The
 * status button passes a click on only for claimable tasks, and the copy button puts the
 * description on the clipboard.
 */
package com.peldetro.walkers.main.tasks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peldetro.walkers.R
import com.peldetro.walkers.databinding.ItemTaskUpdatedBinding
import com.peldetro.walkers.util.fade

/**
 * rewardType is fixed for the holder's lifetime and decides which reward amounts setupReward
 * shows.
 */
class TaskViewHolder(
    private val binding: ItemTaskUpdatedBinding,
    private val onTaskClick: (Task) -> Unit,
    private val rewardType: RewardType
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set by defineResources on every bind and used for both the title and the status label.
     */
    private var foregroundColor = 0
    private var expColor: Int = 0
    /**
     * These are lateinit, so reading them before defineResources has run throws
     * UninitializedPropertyAccessException. That is why defineResources comes first in bind and
     * bindOnlyStatus.
     */
    private lateinit var statusBtnText: String
    private lateinit var statusBtnBackground: Drawable
    private var isCheckmarkVisible: Boolean = false

    /**
     * Each background is fetched once per holder on first use and then reused across rebinds.
     * getDrawable can return null, and the !! in defineResources turns that into a crash.
     */
    private val claimedBackground by lazy {
        ContextCompat.getDrawable(binding.root.context, R.drawable.tasks_claimed_background)
    }
    private val unclaimedBackground by lazy {
        ContextCompat.getDrawable(binding.root.context, R.drawable.tasks_unclaimed_background)
    }
    private val processingBackground by lazy {
        ContextCompat.getDrawable(binding.root.context, R.drawable.tasks_processing_background)
    }

    val context get() = binding.root.context

    /**
     * Full bind. defineResources must run first because every later step reads the fields it sets.
     */
    fun bind(task: Task, position: Int, count: Int) {
        defineResources(task)
        setupTitle(task)
        setupReward(task)
        setupStatusBtn(task)
        setupCopyBtn(task)
        setupImage(task)
    }

    /**
     * Same as bind but skips setupImage, so the image view keeps whatever Glide last loaded into
     * it.
     */
    fun bindOnlyStatus(task: Task) {
        defineResources(task)
        setupTitle(task)
        setupReward(task)
        setupStatusBtn(task)
        setupCopyBtn(task)
    }

    private fun defineResources(task: Task) {
        val context = binding.root.context
        val res = context.resources

        // Statuses are matched as exact strings. "approved" greys the row out and shows the
        // claimed label, while "default" and "admin_review" keep it active. Any other value
        // renders exactly like "admin_review".
        when (task.status) {
            "default" -> {
                // display active, available to claim
                foregroundColor = ContextCompat.getColor(context, R.color.tasks_active_color)
                expColor = ContextCompat.getColor(context, R.color.accent_color)
                statusBtnBackground = this.unclaimedBackground!!
                statusBtnText = res.getString(R.string.claim_exp)
                isCheckmarkVisible = false
            }

            "approved" -> {
                // display inactive, claimed
                foregroundColor = ContextCompat.getColor(context, R.color.tasks_inactive_color)
                expColor = ContextCompat.getColor(context, R.color.tasks_inactive_color)
                statusBtnBackground = this.claimedBackground!!
                statusBtnText = res.getString(R.string.claimed)
                isCheckmarkVisible = true
            }

            "admin_review" -> {
                // display active, processing
                foregroundColor = ContextCompat.getColor(context, R.color.tasks_active_color)
                expColor = ContextCompat.getColor(context, R.color.accent_color)
                statusBtnBackground = this.processingBackground!!
                statusBtnText = res.getString(R.string.processing)
                isCheckmarkVisible = false
            }

            else -> {
                // display active, processing
                foregroundColor = ContextCompat.getColor(context, R.color.tasks_active_color)
                expColor = ContextCompat.getColor(context, R.color.accent_color)
                statusBtnBackground = this.processingBackground!!
                statusBtnText = res.getString(R.string.processing)
                isCheckmarkVisible = false
            }
        }
    }

    private fun setupTitle(task: Task) {
        // An empty name hides the title with GONE so it takes no space. The color is still applied
        // either way.
        if (task.name.isNotEmpty()) {
            binding.itemTaskTitle.text = task.name
            binding.itemTaskTitle.visibility = View.VISIBLE
        } else {
            binding.itemTaskTitle.visibility = View.GONE
        }

        setupTitleColor(task)
    }

    private fun setupTitleColor(task: Task) {
        binding.itemTaskTitle.setTextColor(foregroundColor)

    }

    private fun setupReward(task: Task) {
        // Example with reward 50 and rewardElectricityGenerator 20: ELECTRICITY_GENERATOR shows
        // "20 EXP", WALK_PASS shows "50 EXP", and both DUAL and NONE show "WP 50 EXP / EG 20 EXP".
        when(rewardType) {
            RewardType.ELECTRICITY_GENERATOR -> {
                binding.itemTaskRewardValue.text = "${task.rewardElectricityGenerator} EXP"
            }
            RewardType.WALK_PASS -> {
                binding.itemTaskRewardValue.text = "${task.reward} EXP"
            }
            RewardType.DUAL -> {
                binding.itemTaskRewardValue.text = "WP ${task.reward} EXP / EG ${task.rewardElectricityGenerator} EXP"
            }
            RewardType.NONE -> {
                binding.itemTaskRewardValue.text = "WP ${task.reward} EXP / EG ${task.rewardElectricityGenerator} EXP"
            }

        }

        setupRewardsColor()
    }

    private fun setupRewardsColor() {
        binding.itemTaskRewardValue.setTextColor(expColor)
    }

    private fun setupStatusBtn(task: Task) {
        binding.itemTasksStatusBtn.background = statusBtnBackground
        binding.itemTasksStatusLabel.setTextColor(foregroundColor)
        binding.itemTasksStatusLabel.text = statusBtnText

        // The listener is replaced on each bind so it captures the current task. Only a task whose
        // status is "default" reaches onTaskClick, and clicks in every other state do nothing.
        binding.itemTasksStatusBtn.setOnClickListener {
            if (task.status == "default") {
                onTaskClick(task)
            }
        }
    }

    private fun setupCopyBtn(task: Task) {
        // With an empty description there is nothing to copy, so the copy control is hidden.
        if (task.description.isNotEmpty()) {
            // show copy button
            binding.itemTaskCopyWrapper.visibility = View.VISIBLE
            binding.itemTaskCopyWrapper.setOnClickListener {
                val clipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "task" is only the clip's label; the copied text is the task description.
                val clipData = ClipData.newPlainText("task", task.description)
                clipboardManager.setPrimaryClip(clipData)
                // The toast shows only up to API 32, because from Android 13 the system displays
                // its own confirmation when an app copies to the clipboard.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    val message = context.getString(R.string.copy_success)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            // hide copy button
            binding.itemTaskCopyWrapper.visibility = View.GONE
        }
    }

    private fun setupImage(task: Task) {
        // An empty image string hides the view instead of starting a load.
        if (task.image.isNotEmpty()) {
            binding.itemTaskImage.visibility = View.VISIBLE
            // The request is tied to the view's context, and the image loads asynchronously into
            // itemTaskImage.
            Glide.with(context)
                .load(task.image)
                .fade()
                .into(binding.itemTaskImage)
        } else {
            binding.itemTaskImage.visibility = View.GONE
        }
    }
}
