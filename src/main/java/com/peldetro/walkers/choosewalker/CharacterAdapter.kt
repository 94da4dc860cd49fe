/*
 * Feeds a fixed list of CharacterItem entries into a RecyclerView: each row is inflated from
 * ItemCharacterBinding without attaching it to the parent, and the same click callback goes to
 * every view holder, which reports the clicked row's position back.
 */
package com.peldetro.walkers.choosewalker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldetro.walkers.databinding.ItemCharacterBinding

class CharacterAdapter(
    private val characters: List<CharacterItem>,
    private val onItemClickListener: (Int) -> Unit
) : RecyclerView.Adapter<CharacterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CharacterViewHolder {
        return CharacterViewHolder(
            ItemCharacterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: CharacterViewHolder, position: Int) {
        holder.bind(characters[position], position)
    }

    override fun getItemCount(): Int {
        return characters.size
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the name's hash, so two characters with equal names get equal ids.
        return characters[position].character.name.hashCode().toLong()
    }
}
