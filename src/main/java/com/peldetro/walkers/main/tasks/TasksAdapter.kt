/*
 * Feeds a mutable task list to a RecyclerView. Each row inflates an ItemTaskUpdatedBinding and
 * gets a TaskUpdatedViewHolder carrying the callbacks the adapter was given. updateTasksList
 * replaces the list contents in place and lets DiffUtil report only the rows that moved or
 * changed. The adapter mutates the list object passed to its constructor, so that caller-held list
 * changes too.
 */
package com.peldetro.walkers.main.tasks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.peldetro.walkers.databinding.ItemTaskUpdatedBinding

class TasksAdapter(
    private var tasks: MutableList<Task>,
    private val rewardType: RewardType,
    private val onTaskClick: ((Task) -> Unit),
    private val onTaskLikeDislike: ((Task, ImageView) -> Unit),
    private val onTaskRetweet: ((Task, ImageView) -> Unit),
    private val onCommentClicked: ((Task, ImageView) -> Unit),
    private val claimXpClick: ((Task, Button, TextView) -> Unit),
    private val discordClick: ((Task) -> Unit),
    private val twitterClick: ((Task) -> Unit)
) : RecyclerView.Adapter<TaskUpdatedViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskUpdatedViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = ItemTaskUpdatedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TaskUpdatedViewHolder(
            binding = binding,
            onTaskClick = onTaskClick,
            rewardType = rewardType,
            onLikeClicked = onTaskLikeDislike,
            onTweetClicked = onTaskRetweet,
            onCommentClicked = onCommentClicked,
            claimXpClick = claimXpClick,
            discordClick = discordClick,
            twitterClick = twitterClick
        )
    }

    override fun onBindViewHolder(holder: TaskUpdatedViewHolder, position: Int) {
        val task = tasks[position]
        // Both are called for every position, bind first and bindOnlyStatus second, with itemCount
        // passed as the count.
        holder.bind(task, position, itemCount)
        holder.bindOnlyStatus(task)
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

    fun updateTasksList(updatedTasks: List<Task>) {
        // calculateDiff runs synchronously and its callback reads tasks, so it must finish before
        // the list is cleared below. Otherwise the old size would read as zero.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = tasks.size
            override fun getNewListSize(): Int = updatedTasks.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows are matched by id, so a task keeping its id counts as the same row even if
                // every other field changed.
                return tasks[oldItemPosition].id == updatedTasks[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Compared with equals, so any difference that Task's equals sees marks the row as
                // changed.
                return tasks[oldItemPosition] == updatedTasks[newItemPosition]
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                // Returns the payload "status" when the status differs, and null otherwise, which
                // asks for a plain full rebind.
                return if (tasks[oldItemPosition].status != updatedTasks[newItemPosition].status) {
                    "status"
                } else {
                    null
                }
            }
        })

        // Refills the same list instance rather than reassigning tasks.
        tasks.clear()
        tasks.addAll(updatedTasks)
        // Dispatched after the swap so that getItemCount already reports the new size when
        // RecyclerView applies the updates.
        diff.dispatchUpdatesTo(this)
    }


}
