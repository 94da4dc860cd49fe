// Stand-in for DiscreteScrollView's transform package (com.yarolegovich:discrete-scrollview): pivot and scale transformer.
package com.yarolegovich.discretescrollview.transform

import android.view.View
import kotlin.math.abs

/**
 * Items are scaled by their offset from the centre. Unlike the library, the minimum scale is fixed
 * at 0.8 and pivot Y at the centre, with no setMinScale or setPivotY on the Builder.
 */
class Pivot {
    enum class X(val fraction: Float) { LEFT(0f), CENTER(0.5f), RIGHT(1f) }
}

class ScaleTransformer private constructor(private val maxScale: Float, private val minScale: Float, private val pivotX: Pivot.X) {

    /** [position] is the item's offset from the centre in item widths: 0 centred, +-1 a neighbour. */
    fun transformItem(item: View, position: Float) {
        item.pivotX = item.width * pivotX.fraction
        item.pivotY = item.height / 2f
        val scale = maxScale - (maxScale - minScale) * abs(position).coerceAtMost(1f)
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var maxScale = 1f
        private var pivotX = Pivot.X.CENTER

        fun setMaxScale(scale: Float) = apply { maxScale = scale }

        fun setPivotX(pivot: Pivot.X) = apply { pivotX = pivot }

        fun build() = ScaleTransformer(maxScale, 0.8f, pivotX)
    }
}
