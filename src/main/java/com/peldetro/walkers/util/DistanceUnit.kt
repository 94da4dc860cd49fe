/*
 * Names the two distance units: kilometres and miles.
 */
package com.peldetro.walkers.util

enum class DistanceUnit {
    KM, MILES
}
