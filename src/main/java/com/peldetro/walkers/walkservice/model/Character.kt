/*
 * Models a closed set of character kinds. Each passes a type string from the companion constants,
 * or its own type, up as its name, and overrides displayName with a label for display.
 */
package com.peldetro.walkers.walkservice.model

sealed class Character(val name: String) {
    companion object{
        const val TYPE_WALKPASS = "walkpass"
        const val TYPE_MEN = "men"
        const val TYPE_WOMEN = "women"
        const val TYPE_SUPERNATURAL = "supernatural"
        const val TYPE_HYBRID = "hybrid"
        const val TYPE_ELECTRICITY_GENERATOR = "electricity-generator"
    }

    abstract val displayName: String

    class WalkPass : Character(TYPE_WALKPASS) {
        override val displayName: String
            get() = "WALKPASS"
    }

    class UniqueCharacter(val type: String) : Character(type) {

        /**
         * Keeps the text after the first underscore, or the whole type if there is none; for
         * example, "x_abc" gives "abc".
         */
        override val displayName: String
            get() = type.substringAfter("_")

    }

    class ElectricityGenerator : Character(TYPE_ELECTRICITY_GENERATOR) {
        override val displayName: String
            get() = "EG"

    }

}
