package nz.co.alvorio.android.core

import android.app.Application
import android.content.Intent
import nz.co.alvorio.android.ui.login.StartActivity

class AlvorioApplication : Application() {

    companion object {
        @JvmField var debug = false
        @JvmField var initialized = false
        @JvmField var developerMode = false
    }

    lateinit var appState: AppState
    lateinit var dataProvider: DataProvider

    override fun onCreate() {
        super.onCreate()
        initialized = true
    }

    /** Forgets the session and every cached repository, then starts the app over. */
    fun logout() {
        appState.accessToken = null
        appState.accessTokenSecret = null
        appState.save()
        appState.setDemoMode(false)
        dataProvider.clear()
        startActivity(Intent(this, StartActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
