/*
 * Pads every RecyclerView item equally on all four sides. By integer division a spacing of 9 gives
 * 4 per side, so neighbours sit 8 apart.
 */
package com.peldetro.walkers.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Half the spacing on every side, so neighbouring items end up one full spacing apart.
 */
class GridSpanDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacing / 2
        outRect.set(half, half, half, half)
    }
}
