package nz.co.alvorio.android.module

import settings.AppSettings

class EventBusFactory(val module: AppModule) : Y3.b_2<AppSettings> {
    override fun get(): AppSettings = AppSettings()
}
