/*
 * An error screen built entirely from intent extras that createIntent writes under the EXTRA keys.
 * The analytics name goes to the presenter, the title and message fill the shared activity_error
 * layout, and the dismissible flag decides whether the close button shows. Injection comes after
 * super.onCreate, and the presenter hears of the screen before the texts are set.
 */
package nz.co.alvorio.android.ui.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat.requireViewById
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.ErrorCustomActivityHolder
import nz.co.alvorio.android.presenter.ErrorPresenter
import nz.co.alvorio.android.ui.BaseActivity
import org.greenrobot.eventbus.EventBus

/**
 * An error the person can't retry (no properties, tariffs not configured, holding screen): a title
 * and a message, with a close button when the screen may be dismissed.
 */
class ErrorCustomActivity : BaseActivity() {

    lateinit var appSettings: EventBus
    lateinit var presenter: ErrorPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as AlvorioApplication).component.createErrorCustomInjector(ErrorCustomActivityHolder(this)).inject(this)
        setContentView(R.layout.activity_error)
        // getStringExtra returns null when the extra is absent, and that null is what the
        // presenter receives.
        presenter.onShown(intent.getStringExtra(EXTRA_ANALYTICS_NAME))
        // A missing title or message leaves its text view empty, because TextView shows null as
        // empty text.
        requireViewById<TextView>(this, R.id.error_title).text = intent.getStringExtra(EXTRA_TITLE)
        requireViewById<TextView>(this, R.id.error_message).text = intent.getStringExtra(EXTRA_MESSAGE)
        requireViewById<Button>(this, R.id.error_button).apply {
            setText(R.string.error_close)
            // An absent flag counts as false, so the button is hidden unless createIntent was
            // given dismissible as true.
            visibility = if (intent.getBooleanExtra(EXTRA_DISMISSIBLE, false)) View.VISIBLE else View.GONE
            // Closing only finishes this screen and sets no result.
            setOnClickListener { finish() }
        }
    }

    companion object {
        const val EXTRA_ANALYTICS_NAME = "extra_analytics_name"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_MESSAGE = "extra_message"
        const val EXTRA_DISMISSIBLE = "extra_dismissible"

        @JvmStatic
        fun createIntent(context: Context, analyticsName: String, title: String, message: String, dismissible: Boolean): Intent =
            Intent(context, ErrorCustomActivity::class.java)
                .putExtra(EXTRA_ANALYTICS_NAME, analyticsName)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_DISMISSIBLE, dismissible)
    }
}
