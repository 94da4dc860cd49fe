/*
 * String constants for task states; each constant's value differs from its name, for example
 * CLAIMED is "approved".
 */
package com.peldetro.walkers.main.tasks

object TaskStates {
    const val CLAIMED = "approved"
    const val UNCLAIMED = "default"
    const val PROCESSING = "admin_review"

}
