/*
 * After a reading is in, the activity injects its fields, sets the layout and starts the review
 * interactor with itself; the interactor is unsubscribed in onDestroy.
 */
package nz.co.alvorio.android.ui.meter

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.GetCustomerAndAccountReviewsInteractor
import nz.co.alvorio.android.model.DemoConfig
import nz.co.alvorio.android.ui.BaseActivity

/** Shown once a reading is in: loads the account's reviews behind a loading view. */
class MeterReadingDoneActivity : BaseActivity() {
    lateinit var state: AppState
    lateinit var reviewInteractor: GetCustomerAndAccountReviewsInteractor
    lateinit var demoConfig: DemoConfig
    lateinit var doneAnalytics: AnalyticsTracker
    lateinit var reviewAnalytics: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as AlvorioApplication).component.injectMeterReadingDone(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meter_reading_done)
        // Started once per creation; the unsubscribe in onDestroy ends it if the activity goes
        // first.
        reviewInteractor.execute(this)
    }

    override fun onDestroy() {
        reviewInteractor.unsubscribe()
        super.onDestroy()
    }

    fun hideLoading() {
        // Set to GONE rather than INVISIBLE, so the progress view no longer takes space in the
        // layout.
        findViewById<View>(R.id.progress).visibility = View.GONE
    }

    companion object {
        /**
         * Builds a plain intent for this screen, with no extras.
         */
        @JvmStatic fun newIntent(context: Context?): Intent = Intent(context, MeterReadingDoneActivity::class.java)
    }
}
