package com.peldetro.walkers.qrscan.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.peldetro.walkers.R

// Scanner overlay (quickie_overlay_view): its progress shows until the camera runs, its close button cancels.
class QROverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.quickie_overlay_view, this)
    }

    fun setLoading(loading: Boolean) {
        findViewById<View>(R.id.progress_view).isVisible = loading
    }

    fun setCloseOnClickListener(listener: OnClickListener) {
        findViewById<View>(R.id.close_image_view).setOnClickListener(listener)
    }
}
