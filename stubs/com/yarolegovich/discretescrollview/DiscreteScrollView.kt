// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview): a horizontal RecyclerView that centres, snaps to and reports its current item.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import kotlin.math.abs
import kotlin.math.sign

/**
 * The view is a RecyclerView with a linear layout manager, a snap helper and side paddings that
 * centre the current item. DSVScrollConfig here has only ENABLED and DISABLED, while the library
 * also has FORWARD_ONLY and BACKWARD_ONLY.
 */
enum class DSVScrollConfig(val isScrollEnabled: Boolean) { ENABLED(true), DISABLED(false) }

class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    fun interface OnItemChangedListener<T : ViewHolder> {
        fun onCurrentItemChanged(viewHolder: T?, adapterPosition: Int)
    }

    private val listeners = mutableListOf<OnItemChangedListener<ViewHolder>>()
    private var scrollConfig = DSVScrollConfig.ENABLED
    private var slideOnFling = true
    private var offscreenItems = 0
    private var transformer: ScaleTransformer? = null
    private var requestedPosition = 0
    var currentItem = NO_POSITION
        private set

    // Item k sits centred when it is laid out at the start edge: the side paddings are (width - item width) / 2.
    private val manager = object : LinearLayoutManager(context, HORIZONTAL, false) {
        override fun canScrollHorizontally() = scrollConfig.isScrollEnabled
        override fun calculateExtraLayoutSpace(state: State, extraLayoutSpace: IntArray) =
            extraLayoutSpace.fill(offscreenItems * (getChildAt(0)?.width ?: 0))
    }

    init {
        // This stub does not override setLayoutManager, so a caller can replace this manager; the
        // library throws if anything but its own layout manager is set.
        layoutManager = manager
        clipToPadding = false
        LinearSnapHelper().attachToRecyclerView(this)
    }

    fun setScrollConfig(config: DSVScrollConfig) { scrollConfig = config }

    fun setSlideOnFling(enabled: Boolean) { slideOnFling = enabled }

    fun setOverScrollEnabled(enabled: Boolean) {
        overScrollMode = if (enabled) OVER_SCROLL_ALWAYS else OVER_SCROLL_NEVER
    }

    fun setOffscreenItems(items: Int) {
        offscreenItems = items
        requestLayout()
    }

    /**
     * Only ScaleTransformer is accepted here; the library takes any DiscreteScrollItemTransformer.
     */
    fun setItemTransformer(transformer: ScaleTransformer) {
        this.transformer = transformer
        applyTransformer()
    }

    fun addOnItemChangedListener(listener: OnItemChangedListener<ViewHolder>) { listeners += listener }

    override fun scrollToPosition(position: Int) {
        requestedPosition = position
        manager.scrollToPositionWithOffset(position, 0)
    }

    override fun smoothScrollToPosition(position: Int) {
        manager.startSmoothScroll(object : LinearSmoothScroller(context) {
            override fun getHorizontalSnapPreference() = SNAP_TO_START
        }.apply { targetPosition = position })
    }

    // Without slide on fling a fling moves one item only.
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        if (slideOnFling || abs(velocityX) < minFlingVelocity) return super.fling(velocityX, velocityY)
        smoothScrollToPosition((currentItem + velocityX.sign).coerceAtMost(manager.itemCount - 1).coerceAtLeast(0))
        return true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val padding = (width - (getChildAt(0) ?: return).width) / 2
        if (padding != paddingLeft) post {
            setPadding(padding, paddingTop, padding, paddingBottom)
            manager.scrollToPositionWithOffset(if (currentItem == NO_POSITION) requestedPosition else currentItem, 0)
        } else if (scrollState == SCROLL_STATE_IDLE) updateCurrentItem()
        applyTransformer()
    }

    override fun onScrolled(dx: Int, dy: Int) = applyTransformer()

    override fun onScrollStateChanged(state: Int) {
        if (state == SCROLL_STATE_IDLE) updateCurrentItem()
    }

    private fun offsetFromCentre(child: android.view.View) = ((child.left + child.right - width) / 2f) / child.width

    private fun applyTransformer() {
        val transformer = transformer ?: return
        for (i in 0 until childCount) getChildAt(i).takeIf { it.width > 0 }?.let { transformer.transformItem(it, offsetFromCentre(it)) }
    }

    private fun updateCurrentItem() {
        val child = (0 until childCount).map(::getChildAt).minByOrNull { abs(offsetFromCentre(it)) } ?: return
        val position = getChildAdapterPosition(child)
        if (position == NO_POSITION || position == currentItem) return
        currentItem = position
        listeners.forEach { it.onCurrentItemChanged(getChildViewHolder(child), position) }
    }
}
