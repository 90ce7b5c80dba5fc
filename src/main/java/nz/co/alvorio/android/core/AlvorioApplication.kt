package nz.co.alvorio.android.core

import analytics.AnalyticsConfig
import android.app.Application
import android.content.SharedPreferences
import app.injection.AppComponent2
import crashreporting.CrashReporter
import nz.co.alvorio.android.module.AppModule

class AlvorioApplication : Application() {

    companion object {
        @JvmField var debug = false
        @JvmField var initialized = false
        @JvmField var developerMode = false
    }

    lateinit var component: AppComponent2
    lateinit var environment: AppState
    lateinit var listenerIterations: SharedPreferences
    lateinit var webview: CrashReporter
    lateinit var intervalTree: TimeoutDetector

    override fun onCreate() {
        super.onCreate()
        component = AppComponent2(AppModule(this), AnalyticsConfig(), mocks.MockServiceModule())
        component.injectApplication(this)
        initialized = true
    }
}
