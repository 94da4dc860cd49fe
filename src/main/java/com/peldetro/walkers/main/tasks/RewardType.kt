/*
 * Fixed set of four reward kinds, with NONE counted as one of them.
 */
package com.peldetro.walkers.main.tasks

enum class RewardType {
    ELECTRICITY_GENERATOR, WALK_PASS, DUAL, NONE
}
