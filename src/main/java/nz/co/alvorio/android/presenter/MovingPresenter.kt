/*
 * Runs MovingActivity's screen: it takes the mode and title from the starting intent, keeps the
 * move dates, and handles the dialog interactor's results. A submitted request is logged and shows
 * the confirmation. A failed one hides the loading view and opens the moving issue view.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import android.content.Context
import android.view.View
import nz.co.alvorio.android.R
import nz.co.alvorio.android.interactor.CustomerInteractor
import nz.co.alvorio.android.interactor.DialogInteractor
import nz.co.alvorio.android.ui.moving.MovingActivity
import org.threeten.bp.LocalDate

class MovingPresenter(
    val activity: MovingActivity,
    val customerInteractor: CustomerInteractor,
    val dialogInteractor: DialogInteractor,
    val analytics: AnalyticsTracker,
    context: Context
) : DialogInteractor.Callback {

    enum class Move { IN, OUT }

    val resources = context.resources
    /**
     * A missing extra falls back to MOVING_PROPERTY, and an extra of another type throws on the
     * cast.
     */
    val mode = activity.intent.getSerializableExtra(EXTRA_MODE) as MovingActivity.Mode? ?: MovingActivity.Mode.MOVING_PROPERTY
    /**
     * Any mode other than MOVING_PROPERTY gets the moving out title.
     */
    val title: String = context.getString(if (mode == MovingActivity.Mode.MOVING_PROPERTY) R.string.moving_title else R.string.moving_out_title)
    val moveDates = HashMap<Move, LocalDate>()

    /**
     * A missing form, toggle or box counts as not confirmed.
     */
    fun isMoveConfirmed(move: Move) = activity.formView?.termsToggle?.box?.isChecked == true

    fun onCancel() {
        analytics.trackEvent("Move property cancelled")
        activity.finish()
    }

    override fun onRequestSubmitted() {
        analytics.trackEvent("Move property request submitted")
        activity.showConfirmation()
    }

    override fun onRequestFailed(error: Throwable) {
        activity.formView?.loadingView?.visibility = View.GONE
        activity.findViewById<View>(R.id.moving_issue).performClick()
    }

    companion object {
        const val EXTRA_MODE = "extra_moving_mode"
    }
}
