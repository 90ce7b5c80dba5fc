/*
 * Implements the layout-change callback with an empty body, so attaching it to a view changes
 * nothing on relayout.
 */
package app.ui.selector

import android.view.View

/** The statistics screen's listener on its spacer view; the spacer's layout changes need no action. */
class LayoutChangeListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {}
}
