/*
 * Pairs a Character with a drawable resource id and keeps its display name.
 */
package com.peldetro.walkers.choosewalker

import androidx.annotation.DrawableRes
import com.peldetro.walkers.walkservice.model.Character

class CharacterItem(
    val character: Character,
    @DrawableRes
    val imageId: Int
) {
    val displayName = character.displayName
}
