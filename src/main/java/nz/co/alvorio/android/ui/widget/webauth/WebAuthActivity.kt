/*
 * Shows only a progress bar while the injected presenter's login runs. Results from the launched
 * browser flow come back through browserLauncher. The companion builds the intent that carries the
 * redirect URL and the analytics label. Injection needs GA_LABEL from that intent, so the activity
 * should be started through one of the companion's factories.
 */
package nz.co.alvorio.android.ui.widget.webauth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import results.WebAuthFinishedCallback
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.WebAuthActivityHolder
import nz.co.alvorio.android.presenter.WebAuthLoginPresenter
import nz.co.alvorio.android.ui.BaseActivity

/**
 * Opens REDIRECT_URL of the website in the browser, signed in with a single-use token. Back from
 * the browser, WebAuthFinishedCallback finishes it, or logs out when the token was refused for a revoked session.
 */
class WebAuthActivity : BaseActivity() {

    lateinit var presenter: WebAuthLoginPresenter
    var shouldLogout = false
    lateinit var repositoryCleaner: nz.co.alvorio.android.core.RepositoryCleaner
    /**
     * Lazy, so the extra is read on first use. If REDIRECT_URL is missing, that first read throws.
     */
    val redirectUrl = lazy { intentExtras().getString(REDIRECT_URL)!! }
    /**
     * Registering in a property initializer happens during construction, as the Activity Result
     * API requires. Each result goes to a new WebAuthFinishedCallback.
     */
    val browserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { WebAuthFinishedCallback(this).onResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as AlvorioApplication).component.createWebAuthInjector(WebAuthActivityHolder(this, intentExtras().getString(GA_LABEL))).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        // Login starts on every onCreate, including a recreation of the activity.
        presenter.login()
    }

    companion object WebAuthIntentFactory {
        const val REDIRECT_URL = "REDIRECT_URL"
        const val GA_LABEL = "GA_LABEL"

        @JvmStatic
        fun createIntent(context: Context, url: String, analyticsName: String): Intent =
            Intent(context, WebAuthActivity::class.java).putExtra(REDIRECT_URL, url).putExtra(GA_LABEL, analyticsName)

        fun newIntent(context: Context, url: String, analyticsName: String) = createIntent(context, url, analyticsName)

        fun paymentPreferencesIntent(context: Context, url: String, analyticsName: String) = createIntent(context, url, analyticsName)

        fun personalDetailsIntent(context: Context, url: String, analyticsName: String) = createIntent(context, url, analyticsName)
    }
}
