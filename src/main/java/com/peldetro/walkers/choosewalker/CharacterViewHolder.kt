/*
 * Fills one character row: loads the item's drawable with Glide's fade extension, makes the image
 * report its bound position on click, and shows the name only when it is non-empty.
 */
package com.peldetro.walkers.choosewalker

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peldetro.walkers.databinding.ItemCharacterBinding
import com.peldetro.walkers.util.fade

class CharacterViewHolder(
    private val binding: ItemCharacterBinding,
    private val onItemClickListener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CharacterItem, position: Int) {
        Glide.with(binding.itemCharacterIv)
            .load(item.imageId)
            .fade()
            .into(binding.itemCharacterIv)

        // The position is captured at bind time, so a click reports the index from the latest
        // bind.
        binding.itemCharacterIv.setOnClickListener {
            onItemClickListener(position)
        }

        if (item.displayName.isNotEmpty()) {
            binding.itemCharacterName.isVisible = true
            binding.itemCharacterName.text = item.displayName
        } else {
            binding.itemCharacterName.isGone = true
        }
    }

}
