/*
 * Two Kotlin property delegates, each keeping one colour int for a StaticGraph's delegated
 * property. The graph passed to each constructor is not stored, and setValue only assigns, so
 * changing a colour does not redraw anything by itself.
 */
package com.cynelin.android.graph

import android.graphics.Color
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The graph's bar colour that new bars take. */
class BarColourProperty(graph: StaticGraph) : ReadWriteProperty<StaticGraph, Int> {
    /**
     * 0 as an ARGB int is fully transparent, so bars have no visible colour until one is set.
     */
    private var colour = 0

    override fun getValue(thisRef: StaticGraph, property: KProperty<*>) = colour

    override fun setValue(thisRef: StaticGraph, property: KProperty<*>, value: Int) {
        colour = value
    }
}

/** The colour behind the graph's bars that new bars take. */
class BackgroundColourProperty(graph: StaticGraph) : ReadWriteProperty<StaticGraph, Int> {
    private var colour = Color.LTGRAY

    override fun getValue(thisRef: StaticGraph, property: KProperty<*>) = colour

    override fun setValue(thisRef: StaticGraph, property: KProperty<*>, value: Int) {
        colour = value
    }
}
