/*
 * Shared base for screens: it holds injected services, draws behind the system bars and sends
 * service errors to reporting and error screens. A cancelled result from resultLauncher calls
 * onExit, which subclasses override; other result codes are left to overrides of
 * handleActivityResult. The error path is built lazily because it reads crashReporter and the
 * application, and neither is ready while the fields initialise.
 */
package nz.co.alvorio.android.ui

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.error.CrashReportingConsumer
import app.error.ErrorDispatcher
import app.error.ErrorNavigator
import app.error.ErrorRouter
import app.error.ServiceErrorHandler
import crashreporting.CrashReporter
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.DataProvider
import nz.co.alvorio.android.core.TimeoutDetector
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.ui.text.FontManager

/**
 * Base of the app's activities. The component's injectors set the shared fields below; screens
 * launched through resultLauncher report back to handleActivityResult with request code 0.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Reading any of these before injection throws UninitializedPropertyAccessException.
     */
    lateinit var appState: AppState
    lateinit var dataProvider: DataProvider
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var fontManager: FontManager
    lateinit var crashReporter: CrashReporter
    lateinit var timeoutDetector: TimeoutDetector

    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Registered during field initialisation because registration must happen before the activity
     * is started.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(0, result.resultCode, result.data)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screens draw behind the system bars; the insets listeners pad their views instead.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    /**
     * Never null: without extras, a new empty Bundle is returned.
     */
    fun intentExtras(): Bundle = intent.extras ?: Bundle()

    /**
     * A screen that was left without a result (for example an error screen closed with back)
     * ends in onExit.
     */
    open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_CANCELED) {
            onExit()
        }
    }

    open fun onExit() {}

    /** Reloads the data that the screen shows; screens that cache data override it. */
    open fun refreshData() {}

    /** Routes service errors to their error screens and dialogs. */
    private val errorRouter: ErrorRouter by lazy {
        // The cast fails unless the application is the app's application class; the one handler
        // serves both the router and the dispatcher.
        val handler = ServiceErrorHandler(ErrorNavigator(this, application as AlvorioApplication), crashReporter)
        ErrorRouter(handler, ErrorDispatcher(crashReporter, handler))
    }

    /** Reports each error shown by a screen, then routes it. */
    private val errorConsumer by lazy { CrashReportingConsumer(errorRouter, crashReporter) }

    /**
     * Call only after injection, because the first call builds the error path from crashReporter.
     */
    fun showError(error: AbstractServiceError) = errorConsumer.accept(error)
}
