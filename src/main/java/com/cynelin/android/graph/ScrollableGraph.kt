/*
 * A horizontal RecyclerView that keeps the state for drawing its bars: the centred position,
 * scale, highlight colour and label configuration. setCenteredBar and setScale store a value and
 * call notifyDataSetChanged, so every bound bar is rebound. setXLabelHighlightColour and
 * setConfiguration only store theirs, so they show at the next rebind.
 */
package com.cynelin.android.graph

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import label.LabelConfig

/** A horizontal row of bars from its adapter, one of them centred and highlighted; the scale is the value of a full-height bar. */
class ScrollableGraph(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    fun interface OnNewCenterBar {
        fun onNewCenterBar(position: Int)
    }

    /**
     * NO_POSITION until setCenteredBar is first called.
     */
    var centerBarPosition = NO_POSITION
        private set
    var xLabelHighlightColour = 0
        private set
    var configuration: LabelConfig? = null
        private set
    private var scale = 0f
    /**
     * A no-op until a listener is set, so setCenteredBar can always call it.
     */
    private var onNewCenterBar = OnNewCenterBar { }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    fun setCenteredBar(position: Int) {
        centerBarPosition = position
        scrollToPosition(position)
        adapter?.notifyDataSetChanged()
        // The listener runs after the rebind request, even when the position has not changed.
        onNewCenterBar.onNewCenterBar(position)
    }

    fun getScale() = scale

    fun setScale(scale: Float) {
        this.scale = scale
        adapter?.notifyDataSetChanged()
    }

    fun setXLabelHighlightColour(colour: Int) {
        xLabelHighlightColour = colour
    }

    fun setConfiguration(configuration: LabelConfig) {
        this.configuration = configuration
    }

    fun setOnNewCenterBar(listener: OnNewCenterBar) {
        onNewCenterBar = listener
    }
}
