// Stand-in for MPAndroidChart's ChartAnimator (com.github.mikephil.charting, not served): animation phase, here always complete.
package com.github.mikephil.charting.animation

class ChartAnimator {
    var phaseY = 1f
}
