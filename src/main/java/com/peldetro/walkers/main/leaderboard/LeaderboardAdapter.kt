/*
 * Shows leaderboard rows in a RecyclerView. submitList swaps in a whole new list and redraws every
 * row, and each holder fills in the rank, display name and earned XP from one entry.
 */
package com.peldetro.walkers.main.leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldetro.walkers.databinding.ItemLeadeboardBinding
import com.peldetro.walkers.main.tasks.LeaderboardEntry
import com.peldetro.walkers.util.formatWithDotSeparator

class LeaderboardAdapter :
    RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder>() {

    private var entries: List<LeaderboardEntry> = emptyList()

    fun submitList(list: List<LeaderboardEntry>) {
        // The list is kept exactly as passed in, so any change to it needs another submitList to
        // reach the screen.
        entries = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardViewHolder {
        val binding = ItemLeadeboardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LeaderboardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LeaderboardViewHolder, position: Int) {
        holder.bind(entries[position])
    }

    override fun getItemCount(): Int = entries.size

    inner class LeaderboardViewHolder(private val binding: ItemLeadeboardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LeaderboardEntry) {
            // The rank comes from the entry, not from the row position.
            binding.tvCount.text = item.rank.toString()
            // An empty first name falls back to twitterUsername.
            binding.tvUserName.text = item.user.firstname.ifEmpty { item.user.twitterUsername }
            // earnedXP is widened to Long to match the parameter type of formatWithDotSeparator.
            binding.tvRewardCount.text = formatWithDotSeparator(item.earnedXP.toLong())
        }
    }
}
