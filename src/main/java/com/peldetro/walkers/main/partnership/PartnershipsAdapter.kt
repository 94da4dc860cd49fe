/*
 * Shows partnership display items in a RecyclerView, using each item's class to choose between a
 * header row, a regular partner row and a priority partner row. getItemViewType maps each item to
 * a type constant, onCreateViewHolder inflates the matching binding, and onBindViewHolder casts
 * holder and item back to that same pair. Both partner holders receive the click callback, which
 * takes a link string.
 */
package com.peldetro.walkers.main.partnership

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldetro.walkers.databinding.ItemParntershipHeaderBinding
import com.peldetro.walkers.databinding.ItemPartnershipPriorityPartnerBinding
import com.peldetro.walkers.databinding.ItemPartnershipRegularPartnerBinding

class PartnershipsAdapter(
    private val partnershipItem: List<PartnershipItem>,
    private val onPartnershipClick: (link: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_REGULAR_PARTNER = 1
        const val TYPE_PRIORITY_PARTNER = 2
    }

    /**
     * Any type other than header or priority, including -1 from an unknown item class, gets a
     * regular partner holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> PartnershipHeaderViewHolder(
                ItemParntershipHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_PRIORITY_PARTNER -> PartnershipPriorityViewHolder(
                ItemPartnershipPriorityPartnerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onPartnershipClick
            )
            else -> PartnershipRegularViewHolder(
                ItemPartnershipRegularPartnerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),onPartnershipClick
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = partnershipItem[position]

        // The type is recomputed from the item, so the casts follow the same pairing used at
        // creation; for an unknown item (type -1) the regular holder is left unbound and hidden.
        when (getItemViewType(position)) {
            TYPE_HEADER -> (holder as PartnershipHeaderViewHolder).bind(item as PartnershipHeaderItem)
            TYPE_REGULAR_PARTNER -> (holder as PartnershipRegularViewHolder).bind(item as PartnershipPartnerItem)
            TYPE_PRIORITY_PARTNER -> (holder as PartnershipPriorityViewHolder).bind(item as PartnershipPriorityPartnerItem)
            else -> holder.itemView.visibility = View.GONE
        }
    }

    override fun getItemViewType(position: Int): Int =
        when (partnershipItem[position]) {
            is PartnershipHeaderItem -> TYPE_HEADER
            is PartnershipPartnerItem -> TYPE_REGULAR_PARTNER
            is PartnershipPriorityPartnerItem -> TYPE_PRIORITY_PARTNER
            else -> -1
        }

    /**
     * No method here replaces the list, so the count follows only the list passed in.
     */
    override fun getItemCount(): Int = partnershipItem.size

}
