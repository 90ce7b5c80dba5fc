package accountselector

import nz.co.alvorio.android.ui.view.AccountSelectorOverviewView
import nz.co.alvorio.android.ui.view.utilityview.UtilityIconView
import nz.co.alvorio.android.ui.view.utilityview.UtilityTextView

/** The account header and its utility views, for its injector. */
class AccountSelectorModule(
    @JvmField val view: AccountSelectorOverviewView,
    @JvmField val utilityIconView: UtilityIconView,
    @JvmField val utilityTextView: UtilityTextView
)
