/*
 * Dispatches a tap by kind: for 0 it opens the account chooser the same way
 * AccountSelectorClickListener does, and for any other kind it runs target as a callback.
 */
package app.ui.selector

import android.view.View
import nz.co.alvorio.android.ui.view.AccountSelectorOverviewView

class AccountSelectorDispatchListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(clickedView: View?) {
        when (kind) {
            0 -> {
                // Account selector - open chooser
                val view = target as AccountSelectorOverviewView
                val presenter = view.presenter
                val eventLabel = view.gaEventLabel
                presenter.openAccountChooser(eventLabel)
            }

            else -> {
                // Invoke the supplied click callback
                val action = target as () -> Unit
                action.invoke()
            }
        }
    }
}
