/*
 * Shows a list of strings, one per row, as the row's name text. submitList swaps in a whole new
 * list, and getItemCount and onBindViewHolder both read that same list, so bound positions always
 * match the current count.
 */
package com.peldetro.walkers.main.refered

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldetro.walkers.databinding.ItemReferBinding

class ReferAdapter :
    RecyclerView.Adapter<ReferAdapter.ReferViewHolder>() {

    private var referList: List<String> = emptyList()

    fun submitList(list: List<String>?) {
        // A null list is stored as empty, which gives a count of 0 rather than a failure.
        referList = list ?: emptyList()
        // Every row is redrawn on each submission because nothing is compared against the previous
        // list.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferViewHolder {
        val binding = ItemReferBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReferViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReferViewHolder, position: Int) {
        val item = referList[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = referList.size

    inner class ReferViewHolder(private val binding: ItemReferBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.referName.text = item
        }
    }

}
