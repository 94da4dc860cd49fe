/*
 * Holds a header row's view binding and copies the title of a PartnershipHeaderItem into its text
 * view each time the row is bound.
 */
package com.peldetro.walkers.main.partnership

import androidx.recyclerview.widget.RecyclerView
import com.peldetro.walkers.databinding.ItemParntershipHeaderBinding

class PartnershipHeaderViewHolder(val binding: ItemParntershipHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PartnershipHeaderItem) {
        binding.itemPartnershipHeaderTv.text = item.title
    }

}
