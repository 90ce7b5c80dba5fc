/*
 * Fills the shared activity_error layout from the extras that createIntent writes, and tracks the
 * screen under its title. It reports through the activity result: the button sets RESULT_OK before
 * finishing, and leaving any other way keeps the default RESULT_CANCELED.
 */
package nz.co.alvorio.android.ui.error

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat.requireViewById
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.ui.BaseActivity

/**
 * An error that a retry may clear: "Try again" returns RESULT_OK to the screen that opened it, back
 * returns RESULT_CANCELED. The stack trace is shown only when asked for.
 */
class ErrorWithTryAgainActivity : BaseActivity() {

    lateinit var errorAppState: AppState
    lateinit var errorTracker: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as AlvorioApplication).component.injectErrorTryAgain(this)
        setContentView(R.layout.activity_error)
        val title = intent.getStringExtra(EXTRA_TITLE)
        // A missing title is tracked as "Error: null", because the string template prints null.
        errorTracker.trackScreen("Error: $title")
        requireViewById<TextView>(this, R.id.error_title).text = title
        requireViewById<TextView>(this, R.id.error_message).text = intent.getStringExtra(EXTRA_MESSAGE)
        // The flag defaults to false. Unless it is true, the details view keeps the visibility the
        // layout gives it, even when details were passed.
        if (intent.getBooleanExtra(EXTRA_SHOW_DETAILS, false)) {
            requireViewById<TextView>(this, R.id.error_details).apply {
                text = intent.getStringExtra(EXTRA_DETAILS)
                visibility = View.VISIBLE
            }
        }
        requireViewById<Button>(this, R.id.error_button).apply {
            setText(R.string.error_try_again)
            setOnClickListener {
                // The result is set before finish so that it goes back with the closing activity.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_MESSAGE = "extra_message"
        const val EXTRA_DETAILS = "extra_details"
        const val EXTRA_SHOW_DETAILS = "extra_show_details"

        /**
         * The message may be null. The details are always written but shown only when showDetails
         * is true.
         */
        @JvmStatic
        fun createIntent(context: Context, title: String, message: String?, details: String, showDetails: Boolean): Intent =
            Intent(context, ErrorWithTryAgainActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_DETAILS, details)
                .putExtra(EXTRA_SHOW_DETAILS, showDetails)
    }
}
