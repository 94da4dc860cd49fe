/*
 * Bundles a profile, its selectable characters and the last picked character.
 */
package com.peldetro.walkers.choosewalker

import com.peldetro.walkers.walkservice.model.Character
import com.peldetro.walkers.walkservice.model.Profile

class ProfileConfig(
    val profile: Profile,
    val characters: List<CharacterItem>,
    val lastPickedCharacter: Character?
) {
    /**
     * Matches by name and is computed on first access; a null last pick or an unlisted name falls
     * back to 0.
     */
    val lastPickedCharacterPosition: Int by lazy {
        characters.indexOfFirst { it.character.name == lastPickedCharacter?.name }
            .takeIf { it != -1 } ?: 0
    }
}
