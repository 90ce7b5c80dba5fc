/*
 * Subclasses supply the value, the bar count and per-index bar binding. notifyDataChanged calls
 * whichever onDataChanged the graph has set, and does nothing while it is null.
 */
package com.cynelin.android.graph

import view.StaticBarViewImpl

/** Feeds a StaticGraph: its current value, its bars, and whether the background stays hidden. */
abstract class StaticGraphViewAdapter {
    var onDataChanged: (() -> Unit)? = null

    abstract fun currentValue(): Float
    abstract fun barCount(): Int
    abstract fun bindBar(bar: StaticBarViewImpl, index: Int)
    open fun hidesBackground() = false

    fun notifyDataChanged() {
        onDataChanged?.invoke()
    }
}
