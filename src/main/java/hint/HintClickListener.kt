/*
 * Removes the tapped hint from its parent first, then FragmentActionListener runs the action; a
 * view without a ViewGroup parent stays, but the action still runs.
 */
package hint

import android.view.View
import android.view.ViewGroup
import action.FragmentActionListener
import androidx.fragment.app.Fragment

/** A tapped hint goes away and runs the action it points at. */
class HintClickListener(fragment: Fragment, action: Int) : FragmentActionListener(fragment, action) {
    override fun onClick(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        super.onClick(view)
    }
}
