/*
 * Picks one of two cases from extra_action, then tracks the screen name, sets the title and points
 * the single button at a link that ACTION_VIEW opens.
 */
package nz.co.alvorio.android.ui.error

import analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat.requireViewById
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseActivity

/**
 * An error the person fixes outside the app: action 1001 (app update required) opens the store
 * listing, action 1002 (redirect required) opens extra_url.
 */
class ErrorWithActionActivity : BaseActivity() {

    lateinit var errorTracker: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as AlvorioApplication).component.injectErrorWithAction(this)
        setContentView(R.layout.activity_error)
        // Any other value takes the redirect case, including an absent extra, which reads as 0.
        val update = intent.getIntExtra("extra_action", 0) == 1001
        errorTracker.trackScreen(if (update) "App update required" else "Redirect required")
        requireViewById<TextView>(this, R.id.error_title)
            .setText(if (update) R.string.error_update_required else R.string.error_redirect_required)
        // The store link names this app's own package. In the redirect case, extra_url must be
        // present, because the link is parsed from it only when the button is tapped.
        val uri = if (update) "market://details?id=$packageName" else intent.getStringExtra("extra_url")
        requireViewById<Button>(this, R.id.error_button).apply {
            setText(R.string.error_open)
            setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri))) }
        }
    }
}
