/*
 * Forwards a tap to the selector view's presenter, which opens the account chooser with the view's
 * analytics label.
 */
package app.ui.selector

import android.view.View
import nz.co.alvorio.android.ui.view.AccountSelectorOverviewView

class AccountSelectorClickListener(val selectorView: AccountSelectorOverviewView) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        selectorView.presenter.openAccountChooser(
            selectorView.gaEventLabel
        )
    }
}
