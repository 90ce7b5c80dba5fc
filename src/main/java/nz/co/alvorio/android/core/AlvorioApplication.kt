package nz.co.alvorio.android.core

import android.app.Application

class AlvorioApplication : Application() {

    companion object {
        @JvmField var debug = false
        @JvmField var initialized = false
        @JvmField var developerMode = false
    }

    override fun onCreate() {
        super.onCreate()
        initialized = true
    }
}
