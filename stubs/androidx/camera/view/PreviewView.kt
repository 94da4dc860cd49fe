// Stand-in for CameraX's PreviewView (androidx.camera.view), the camera device here: a plain View; a run or test hands it frames with deliverFrame (main thread).
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View

/**
 * A plain View here; CameraX's PreviewView is a FrameLayout showing the preview.
 */
class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface FrameListener {
        fun onFrame(frame: Bitmap)
    }

    // Set while the camera runs; frames delivered without a listener are dropped.
    var frameListener: FrameListener? = null

    fun deliverFrame(frame: Bitmap) {
        frameListener?.onFrame(frame)
    }
}
