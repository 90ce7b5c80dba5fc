package nz.co.alvorio.android.module

import dagger.internal.Factory
import settings.AppSettings

class EventBusFactory(val module: AppModule) : Factory<AppSettings> {
    override fun get(): AppSettings = AppSettings()
}
