/*
 * Both range ends start at -1 before any scroll, and visiblePositions keeps insertion order.
 */
package nz.co.alvorio.android.ui

import android.widget.ListView

/** The list's visible range at the last scroll, and every position seen so far. */
class VisibleItemTracker(val listView: ListView) {
    var firstVisiblePosition = -1
    var lastVisiblePosition = -1
    val visiblePositions = LinkedHashSet<Int>()
    val seenPositions = HashSet<Int>()
}
