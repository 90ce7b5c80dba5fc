/*
 * Holds the daily usage presenter; null while none is attached.
 */
package nz.co.alvorio.android.ui.dailyusage

import nz.co.alvorio.android.presenter.DailyUsagePresenter

/** The presenter of the daily usage screen while one is attached. */
class PresenterHolder {
    var presenter: DailyUsagePresenter? = null
}
