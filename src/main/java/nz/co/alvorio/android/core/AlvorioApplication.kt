/*
 * Builds the dependency component at startup and injects this object's lateinit fields, setting
 * initialized only afterwards. The companion flags are plain static fields shared by the whole
 * process.
 */
package nz.co.alvorio.android.core

import analytics.AnalyticsConfig
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.injection.AppComponent2
import crashreporting.CrashReporter
import nz.co.alvorio.android.R
import nz.co.alvorio.android.module.AppModule
import nz.co.alvorio.android.ui.login.StartActivity

open class AlvorioApplication : Application() {

    companion object {
        @JvmField var debug = false
        @JvmField var initialized = false
        @JvmField var developerMode = false
        @JvmField var environment = Environment.PRODUCTION
    }

    lateinit var component: AppComponent2
    lateinit var appState: AppState
    lateinit var preferences: SharedPreferences
    lateinit var crashReporter: CrashReporter
    lateinit var timeoutDetector: TimeoutDetector
    lateinit var dataProvider: DataProvider

    override fun onCreate() {
        super.onCreate()
        // Must run before anything reads the lateinit fields, which throw until injectApplication
        // fills them.
        component = AppComponent2(AppModule(this), AnalyticsConfig(), mocks.MockServiceModule())
        component.injectApplication(this)
        initialized = true
    }

    /** Forgets the session and every cached repository, then starts the app over. */
    fun logout() {
        // Nulled then saved, so the next launch reads no tokens from preferences.
        appState.accessToken = null
        appState.accessTokenSecret = null
        appState.save()
        // save leaves the demo flag alone, so it is reset and persisted by its own setter.
        appState.setDemoMode(false)
        dataProvider.clear()
        // NEW_TASK lets the application context start an activity; CLEAR_TASK drops the old back
        // stack, so Back cannot return to signed-in screens.
        startActivity(Intent(this, StartActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /** The website's domain, the argument of R.string.login_url. */
    fun domainForExternalLink(context: Context): String = context.getString(R.string.web_domain)
}
