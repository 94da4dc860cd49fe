/*
 * Binds a regular partner row in the same way as the priority holder. Glide cross-fades the
 * partnership image into the logo view when there is one, and otherwise hides the logo. Tapping
 * the logo passes a non-empty partnership URL to the click callback.
 */
package com.peldetro.walkers.main.partnership

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.peldetro.walkers.databinding.ItemPartnershipRegularPartnerBinding

class PartnershipRegularViewHolder(
    val binding: ItemPartnershipRegularPartnerBinding,
    val onItemClick: (url: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PartnershipPartnerItem) {
        val partnership = item.partnership

        if (!partnership.image.isNullOrEmpty()) {
            // A recycled holder may have hidden the logo for an earlier item without image.
            binding.itemPartnershipPartnerIv.visibility = View.VISIBLE
            Glide.with(binding.root)
                .load(partnership.image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.itemPartnershipPartnerIv)
        } else {
            // INVISIBLE keeps the logo's space, so the one-column cell keeps its layout without an
            // image.
            binding.itemPartnershipPartnerIv.visibility = View.INVISIBLE
        }

        // The listener is replaced on every bind so the tap uses this item's URL rather than the
        // URL of an item the holder showed before recycling. Taps with no URL are ignored.
        binding.itemPartnershipPartnerIv.setOnClickListener {
            if (!partnership.url.isNullOrEmpty()) {
                onItemClick(partnership.url)
            }
        }
    }

}
