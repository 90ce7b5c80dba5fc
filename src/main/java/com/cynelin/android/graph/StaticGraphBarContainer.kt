/*
 * A ConstraintLayout holding a StaticGraph's bar views with their spacing and scale, and exposing
 * itself and its context for chaining them. setAdapter stores the adapter and then fires its
 * onDataChanged callback at once; a null adapter fires nothing.
 */
package com.cynelin.android.graph

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** The row of bars behind a StaticGraph, chained across its width. */
class StaticGraphBarContainer(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var adapter: StaticGraphViewAdapter? = null
        private set
    var bars: List<View> = emptyList()
    val barContext: Context get() = context
    val chainLayout: ConstraintLayout get() = this
    var spacing = 0
    var scale = 0f

    fun setAdapter(adapter: StaticGraphViewAdapter?) {
        this.adapter = adapter
        adapter?.notifyDataChanged()
    }
}
