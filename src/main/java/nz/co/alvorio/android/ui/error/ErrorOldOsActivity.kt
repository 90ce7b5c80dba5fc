/*
 * Uses the shared activity_error layout with only the unsupported-version title set and its button
 * hidden, so the screen offers no action; injection supplies helpAnalytics.
 */
package nz.co.alvorio.android.ui.error

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat.requireViewById
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseActivity

/** Tells the person that this Android version is no longer supported. */
class ErrorOldOsActivity : BaseActivity() {

    lateinit var helpAnalytics: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as AlvorioApplication).component.injectErrorOldOs(this)
        setContentView(R.layout.activity_error)
        requireViewById<TextView>(this, R.id.error_title).setText(R.string.error_old_os)
        // Hiding the button removes the layout's only action. The message view is left as the
        // layout has it.
        requireViewById<View>(this, R.id.error_button).visibility = View.GONE
    }
}
