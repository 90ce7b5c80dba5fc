/*
 * Only whole-data changes reach this observer; item-range notifications fall to the base class's
 * empty methods.
 */
package app.help

import androidx.recyclerview.widget.RecyclerView
import nz.co.alvorio.android.ui.help.HelpFragment

/** Shows the error view when the adapter holds no topic. */
class HelpDataObserver(val fragment: HelpFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        // A null adapter gives null, not 0, so no error is shown then.
        if (fragment.recyclerView.adapter?.itemCount == 0) fragment.showError()
    }
}
